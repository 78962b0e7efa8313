package app.database.dao;

import X.j_2;
import X.r_2;
import X.u_2;
import X.z_2;

import a0.a_2;
import a0.b_2;
import a0.d_2;
import a0.e_2;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesAccountEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import c0.k_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.DueDateConverter;
import converters.ServerDateConverter;

/**
 * Reads sales rows and fills caller-supplied maps with rows from related tables. Each loader takes
 * a map keyed by a parent unique key and writes its results back into that same map, so the map
 * serves as both input and output.
 */
public final class SalesDaoImpl implements SalesDao {
  /**
   * Every query and statement in this class runs against this one database object.
   */
  private final r_2 database;

  private final j_2<SalesEntity> insertAdapter;

  private final z_2 clearStatement;

  private final z_2 updateStatement;

  /**
   * Fills mapRoundoff with one RoundOffEntity per key, matched on `uniqueKeyOtherTable`. An empty
   * map returns at once without any query. A key that matches no row keeps the value it already
   * held. When several rows share a key, the last row read replaces the earlier ones.
   */
  private void loadRoundOffEntities(ArrayMap<String, RoundOffEntity> mapRoundoff) {
    final Set<String> keySet = mapRoundoff.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay below SQLite's bind-argument limit
    if (mapRoundoff.size() > 999) {
      d_2.a(mapRoundoff, false, (map) -> fetchRoundOffsChunk(map));
      return;
    }
    final StringBuilder stringBuilder = e_2.b();
    stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
    // There is one argument per key and no other parameters, so _argCount equals the key count.
    // For example, 3 keys give arguments at indexes 1, 2 and 3.
    final int _inputSize = keySet.size();
    e_2.a(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    // Keys are taken in the key set's own iteration order. _argIndex advances once per key, null
    // or not, so no position is skipped or reused.
    for (String _item : keySet) {
      // A null key goes through g0 instead of l. Rows whose key column is null are skipped below,
      // so a null key never receives a result.
      if (_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = a_2.d(_cursor, "uniqueKeyOtherTable");
      // If the key column is missing from the result, nothing is filled in. The finally block
      // still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only keys already present in the map are written. This put never adds a key, so the
          // map's size stays the same while rows are read.
          if (mapRoundoff.containsKey(_tmpKey)) {
            final RoundOffEntity _item_1 = new RoundOffEntity();
            // Indexes 0 to 12 follow the order of the SELECT list above. Reordering or inserting a
            // column there means renumbering every getter below.
            _item_1.setLocal_RoundOff_Id(_cursor.getLong(0));
            final String _tmpUniqueKeyRoundOff;
            if (_cursor.isNull(1)) {
              _tmpUniqueKeyRoundOff = null;
            } else {
              _tmpUniqueKeyRoundOff = _cursor.getString(1);
            }
            _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(2)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(2);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(3)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(3);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmpUniqueLedgerEntry;
            if (_cursor.isNull(4)) {
              _tmpUniqueLedgerEntry = null;
            } else {
              _tmpUniqueLedgerEntry = _cursor.getString(4);
            }
            _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
            final String _tmpUniqueKeyAccountEntity;
            if (_cursor.isNull(5)) {
              _tmpUniqueKeyAccountEntity = null;
            } else {
              _tmpUniqueKeyAccountEntity = _cursor.getString(5);
            }
            _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            _item_1.setAmount(_cursor.getDouble(6));
            _item_1.setCrDrType(_cursor.getInt(7));
            _item_1.setTransactionType(_cursor.getInt(8));
            _item_1.setEnable(_cursor.getInt(9));
            final String _tmp;
            if (_cursor.isNull(10)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(10);
            }
            _item_1.setDeviceCreatedDate(DateConverter.a(_tmp));
            _item_1.setOrgId(_cursor.getLong(11));
            _item_1.setPushFlag(_cursor.getInt(12));
            mapRoundoff.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends SaleProductEntity rows to the list stored under each key in mapSalePro, matched on
   * `uniqueKeyFKSale`. The caller must place a non-null list under each key beforehand, because a
   * key without a list gets no rows. Lists are appended to and never cleared, so calling twice
   * with the same map duplicates entries. The query has no ORDER BY, so SQL does not fix the order
   * of rows within each list.
   */
  private void loadSaleProducts(
      ArrayMap<String, ArrayList<SaleProductEntity>> mapSalePro) {
    final Set<String> keySet = mapSalePro.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    if (mapSalePro.size() > 999) {
      d_2.a(mapSalePro, true, (map) -> fetchSaleProductsChunk(map));
      return;
    }
    final StringBuilder stringBuilder = e_2.b();
    stringBuilder.append("SELECT `saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `SaleProductEntity` WHERE `uniqueKeyFKSale` IN (");
    final int _inputSize = keySet.size();
    e_2.a(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keySet) {
      if (_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = a_2.d(_cursor, "uniqueKeyFKSale");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SaleProductEntity> _tmpRelation = mapSalePro.get(_tmpKey);
          // A row whose key has no list is dropped; no list is created for it.
          if (_tmpRelation != null) {
            final SaleProductEntity _item_1 = new SaleProductEntity();
            // Indexes 0 to 20 follow the 21-column SELECT list in order, so any change to that
            // list requires renumbering every getter.
            _item_1.setSaleProductEntityId(_cursor.getLong(0));
            _item_1.setSaleId(_cursor.getLong(1));
            _item_1.setProductId(_cursor.getLong(2));
            final String _tmpUniqueKeyFKProduct;
            if (_cursor.isNull(3)) {
              _tmpUniqueKeyFKProduct = null;
            } else {
              _tmpUniqueKeyFKProduct = _cursor.getString(3);
            }
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
            final String _tmpUniqueKeyFKSale;
            if (_cursor.isNull(4)) {
              _tmpUniqueKeyFKSale = null;
            } else {
              _tmpUniqueKeyFKSale = _cursor.getString(4);
            }
            _item_1.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
            final String _tmpUniqueKeySaleProduct;
            if (_cursor.isNull(5)) {
              _tmpUniqueKeySaleProduct = null;
            } else {
              _tmpUniqueKeySaleProduct = _cursor.getString(5);
            }
            _item_1.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
            final String _tmpProductName;
            if (_cursor.isNull(6)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(6);
            }
            _item_1.setProductName(_tmpProductName);
            _item_1.setQty(_cursor.getDouble(7));
            _item_1.setRate(_cursor.getDouble(8));
            final String _tmpUnit;
            if (_cursor.isNull(9)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(9);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if (_cursor.isNull(10)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(10);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpProductCode;
            if (_cursor.isNull(11)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(11);
            }
            _item_1.setProductCode(_tmpProductCode);
            _item_1.setTaxRate(_cursor.getDouble(12));
            // Column 13, `discount`, is stored through setDiscountPercentage, while column 14
            // holds the amount.
            _item_1.setDiscountPercentage(_cursor.getDouble(13));
            _item_1.setDiscountAmount(_cursor.getDouble(14));
            _item_1.setDiscountFlag(_cursor.getInt(15));
            final String _tmpAppliedTax;
            if (_cursor.isNull(16)) {
              _tmpAppliedTax = null;
            } else {
              _tmpAppliedTax = _cursor.getString(16);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            _item_1.setTotal(_cursor.getDouble(17));
            _item_1.setBaseRate(_cursor.getDouble(18));
            _item_1.setOrgId(_cursor.getLong(19));
            final String _tmpListItemCustomField;
            if (_cursor.isNull(20)) {
              _tmpListItemCustomField = null;
            } else {
              _tmpListItemCustomField = _cursor.getString(20);
            }
            _item_1.setListItemCustomField(_tmpListItemCustomField);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Works like loadSaleProducts, but for return lines keyed by `uniqueKeyFKSaleReturn`. Each key
   * needs a list in place beforehand, and existing list contents are kept.
   */
  private void loadSaleReturnProducts(
      ArrayMap<String, ArrayList<SaleReturnProductEntity>> mapSaleReturnPro) {
    final Set<String> keySet = mapSaleReturnPro.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    if (mapSaleReturnPro.size() > 999) {
      d_2.a(mapSaleReturnPro, true, (map) -> fetchSaleReturnProductsChunk(map));
      return;
    }
    final StringBuilder stringBuilder = e_2.b();
    stringBuilder.append("SELECT `salesReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKSaleReturn`,`uniqueKeySaleReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`cogsValue`,`listItemCustomField` FROM `SaleReturnProductEntity` WHERE `uniqueKeyFKSaleReturn` IN (");
    final int _inputSize = keySet.size();
    e_2.a(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keySet) {
      if (_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = a_2.d(_cursor, "uniqueKeyFKSaleReturn");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<SaleReturnProductEntity> _tmpRelation = mapSaleReturnPro.get(_tmpKey);
          if (_tmpRelation != null) {
            final SaleReturnProductEntity _item_1 = new SaleReturnProductEntity();
            // Indexes 0 to 18 follow the SELECT list. This table has no saleId or productId
            // column, and `cogsValue` sits at index 17.
            _item_1.setSalesReturnProductId(_cursor.getLong(0));
            final String _tmpUniqueKeyFKProduct;
            if (_cursor.isNull(1)) {
              _tmpUniqueKeyFKProduct = null;
            } else {
              _tmpUniqueKeyFKProduct = _cursor.getString(1);
            }
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
            final String _tmpUniqueKeyFKSaleReturn;
            if (_cursor.isNull(2)) {
              _tmpUniqueKeyFKSaleReturn = null;
            } else {
              _tmpUniqueKeyFKSaleReturn = _cursor.getString(2);
            }
            _item_1.setUniqueKeyFKSaleReturn(_tmpUniqueKeyFKSaleReturn);
            final String _tmpUniqueKeySaleReturnProduct;
            if (_cursor.isNull(3)) {
              _tmpUniqueKeySaleReturnProduct = null;
            } else {
              _tmpUniqueKeySaleReturnProduct = _cursor.getString(3);
            }
            _item_1.setUniqueKeySaleReturnProduct(_tmpUniqueKeySaleReturnProduct);
            final String _tmpProductName;
            if (_cursor.isNull(4)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(4);
            }
            _item_1.setProductName(_tmpProductName);
            _item_1.setQty(_cursor.getDouble(5));
            _item_1.setRate(_cursor.getDouble(6));
            final String _tmpUnit;
            if (_cursor.isNull(7)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(7);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if (_cursor.isNull(8)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(8);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpProductCode;
            if (_cursor.isNull(9)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(9);
            }
            _item_1.setProductCode(_tmpProductCode);
            _item_1.setDiscountPercentage(_cursor.getDouble(10));
            _item_1.setDiscountAmount(_cursor.getDouble(11));
            _item_1.setDiscountFlag(_cursor.getInt(12));
            final String _tmpAppliedTax;
            if (_cursor.isNull(13)) {
              _tmpAppliedTax = null;
            } else {
              _tmpAppliedTax = _cursor.getString(13);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            _item_1.setTotal(_cursor.getDouble(14));
            _item_1.setBaseRate(_cursor.getDouble(15));
            _item_1.setOrgId(_cursor.getLong(16));
            _item_1.setCogsValue(_cursor.getDouble(17));
            final String _tmpListItemCustomField;
            if (_cursor.isNull(18)) {
              _tmpListItemCustomField = null;
            } else {
              _tmpListItemCustomField = _cursor.getString(18);
            }
            _item_1.setListItemCustomField(_tmpListItemCustomField);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends TaxEntity rows under each key, matched on `uniqueKeyOtherTable`, the same column name
   * the round-off query uses. Lists must already exist under the keys, and rows for keys without a
   * list are dropped.
   */
  private void loadTaxes(ArrayMap<String, ArrayList<TaxEntity>> mapTax) {
    final Set<String> keySet = mapTax.keySet();
    if (keySet.isEmpty()) {
      return;
    }
    if (mapTax.size() > 999) {
      d_2.a(mapTax, true, (map) -> fetchTaxesChunk(map));
      return;
    }
    final StringBuilder stringBuilder = e_2.b();
    stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = keySet.size();
    e_2.a(stringBuilder, _inputSize);
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final u_2 _stmt = u_2.d(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keySet) {
      if (_item == null) {
        _stmt.g0(_argIndex);
      } else {
        _stmt.l(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = b_2.b(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = a_2.d(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TaxEntity> _tmpRelation = mapTax.get(_tmpKey);
          if (_tmpRelation != null) {
            final TaxEntity _item_1 = new TaxEntity();
            // Indexes 0 to 12 follow the SELECT list order.
            _item_1.setLocalTaxId(_cursor.getLong(0));
            final String _tmpUniqueKeyTax;
            if (_cursor.isNull(1)) {
              _tmpUniqueKeyTax = null;
            } else {
              _tmpUniqueKeyTax = _cursor.getString(1);
            }
            _item_1.setUniqueKeyTax(_tmpUniqueKeyTax);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(2)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(2);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(3)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(3);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(4)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(4);
            }
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyTaxAccountEntry;
            if (_cursor.isNull(5)) {
              _tmpUniqueKeyTaxAccountEntry = null;
            } else {
              _tmpUniqueKeyTaxAccountEntry = _cursor.getString(5);
            }
            _item_1.setUniqueKeyTaxAccountEntry(_tmpUniqueKeyTaxAccountEntry);
            _item_1.setPercentage(_cursor.getDouble(6));
            _item_1.setCalculateTax(_cursor.getDouble(7));
            _item_1.setTransactionType(_cursor.getInt(8));
            _item_1.setOrgId(_cursor.getLong(9));
            _item_1.setTaxInclExcl(_cursor.getInt(10));
            final String _tmp;
            if (_cursor.isNull(11)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(11);
            }
            // Column 11 goes through DeviceDateConverter and column 12 through
            // ServerDateConverter, unlike the DateConverter used for round-off dates. Keep this
            // pairing if the columns are moved.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.a(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(12)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(12);
            }
            _item_1.setServerCreatedDate(ServerDateConverter.a(_tmp_1));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * The list comes from Collections.emptyList(), which is immutable, so a caller that tries to add
   * to it gets UnsupportedOperationException.
   */
  public static List<Class<?>> getConverterClasses() {
    return Collections.emptyList();
  }

  /**
   * Returns the newest sale in organization orgId whose `uniqueKeySales` equals invoiceNo, or null
   * when none matches. The LEFT JOIN keeps sales that have no matching account, and for those
   * nameOfAccount comes back null.
   */
  @Override
  public SalesAccountEntity findAccountByInvoice(String invoiceNo, long orgId) {
    final String _sql = "SELECT SE.*, AE.nameOfAccount FROM SalesEntity AS SE LEFT JOIN AccountsEntity AE ON SE.uniqueKeyTransactionFKAccountKey = AE.uniqueKeyOfAccount WHERE SE.organizationId = ? AND uniqueKeySales = ? ORDER BY createDate DESC";
    // The query has two placeholders. orgId goes first because `SE.organizationId = ?` comes first
    // in the WHERE clause, and invoiceNo goes second.
    final u_2 _statement = u_2.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (invoiceNo == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, invoiceNo);
    }
    database.d();
    final Cursor _cursor = b_2.b(database, _statement, false, null);
    try {
      // Columns are located by name here rather than by fixed position, since `SE.*` does not
      // spell out the column order in the query text.
      final int _cursorIndexOfSalesId = a_2.e(_cursor, "salesId");
      final int _cursorIndexOfSalesFormatNumber = a_2.e(_cursor, "salesFormatNumber");
      final int _cursorIndexOfUniqueKeySales = a_2.e(_cursor, "uniqueKeySales");
      final int _cursorIndexOfUniqueKeyFKAccount = a_2.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfUniqueKeyFKClient = a_2.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfUniqueKeyFKLedger = a_2.e(_cursor, "uniqueKeyFKLedger");
      // This index reads the `uniqueKeyTransactionFKAccountKey` column, the one joined against
      // AccountsEntity, and its value is stored through setUniqueKeyFKSaleAccountKey.
      final int _cursorIndexOfUniqueKeyFKSaleAccountKey = a_2.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
      final int _cursorIndexOfAmount = a_2.e(_cursor, "amount");
      final int _cursorIndexOfProductAmount = a_2.e(_cursor, "productAmount");
      final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
      final int _cursorIndexOfInvoiceGenerated = a_2.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfOrganizationId = a_2.e(_cursor, "organizationId");
      final int _cursorIndexOfEnable = a_2.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = a_2.e(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = a_2.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = a_2.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDiscountOnFlag = a_2.e(_cursor, "discountOnFlag");
      final int _cursorIndexOfUniqueFKEstimate = a_2.e(_cursor, "uniqueFKEstimate");
      final int _cursorIndexOfHeaderInvoice = a_2.e(_cursor, "headerInvoice");
      final int _cursorIndexOfFooterInvoice = a_2.e(_cursor, "footerInvoice");
      final int _cursorIndexOfNotes = a_2.e(_cursor, "notes");
      final int _cursorIndexOfInvoiceRefNo = a_2.e(_cursor, "invoiceRefNo");
      final int _cursorIndexOfPoNumber = a_2.e(_cursor, "poNumber");
      final int _cursorIndexOfPoDate = a_2.e(_cursor, "poDate");
      final int _cursorIndexOfTermAndCondition = a_2.e(_cursor, "termAndCondition");
      final int _cursorIndexOfUserCustomFields = a_2.e(_cursor, "userCustomFields");
      final int _cursorIndexOfDueDate = a_2.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = a_2.e(_cursor, "dueDateFlag");
      final int _cursorIndexOfTaxType = a_2.e(_cursor, "taxType");
      final int _cursorIndexOfTaxOnFlag = a_2.e(_cursor, "taxOnFlag");
      final int _cursorIndexOfClientId = a_2.e(_cursor, "clientId");
      final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
      final int _cursorIndexOfNameOfAccount = a_2.e(_cursor, "nameOfAccount");
      final SalesAccountEntity _result;
      // Only the first row is read. With ORDER BY createDate DESC that is the most recent match,
      // and any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new SalesAccountEntity();
        _result.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
        final String _tmpSalesFormatNumber;
        if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
          _tmpSalesFormatNumber = null;
        } else {
          _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
        }
        _result.setSalesFormatNumber(_tmpSalesFormatNumber);
        final String _tmpUniqueKeySales;
        if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
          _tmpUniqueKeySales = null;
        } else {
          _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
        }
        _result.setUniqueKeySales(_tmpUniqueKeySales);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _result.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKSaleAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKSaleAccountKey)) {
          _tmpUniqueKeyFKSaleAccountKey = null;
        } else {
          _tmpUniqueKeyFKSaleAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKSaleAccountKey);
        }
        _result.setUniqueKeyFKSaleAccountKey(_tmpUniqueKeyFKSaleAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // createDate uses DateConverter, deviceCreatedDate uses DeviceDateConverter and
        // serverModifiedDate uses ServerDateConverter. poDate and dueDate both use
        // DueDateConverter.
        _result.setCreateDate(DateConverter.a(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        final boolean _tmpInvoiceGenerated;
        // Any non-zero integer counts as true and only 0 counts as false. For example, a stored 2
        // yields true.
        _tmpInvoiceGenerated = _cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0;
        _result.setInvoiceGenerated(_tmpInvoiceGenerated);
        _result.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.a(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.a(_tmp_2));
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final String _tmpUniqueFKEstimate;
        if (_cursor.isNull(_cursorIndexOfUniqueFKEstimate)) {
          _tmpUniqueFKEstimate = null;
        } else {
          _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
        }
        _result.setUniqueFKEstimate(_tmpUniqueFKEstimate);
        final String _tmpHeaderInvoice;
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _tmpHeaderInvoice = null;
        } else {
          _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        }
        _result.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _tmpFooterInvoice = null;
        } else {
          _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        }
        _result.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final String _tmpInvoiceRefNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceRefNo)) {
          _tmpInvoiceRefNo = null;
        } else {
          _tmpInvoiceRefNo = _cursor.getString(_cursorIndexOfInvoiceRefNo);
        }
        _result.setInvoiceRefNo(_tmpInvoiceRefNo);
        final String _tmpPoNumber;
        if (_cursor.isNull(_cursorIndexOfPoNumber)) {
          _tmpPoNumber = null;
        } else {
          _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
        }
        _result.setPoNumber(_tmpPoNumber);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPoDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPoDate);
        }
        _result.setPoDate(DueDateConverter.a(_tmp_3));
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _result.setDueDate(DueDateConverter.a(_tmp_4));
        _result.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
        _result.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
        _result.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
        _result.setClientId(_cursor.getLong(_cursorIndexOfClientId));
        _result.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _result.setNameOfAccount(_tmpNameOfAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are both released on every path, including when reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs clearStatement with uniqueKeyNumber as its only argument and returns the int from o().
   * The statement object comes from clearStatement.b() and is handed back through h() in the outer
   * finally, so it must not be kept past this call.
   */
  @Override
  public int countByNumber(String uniqueKeyNumber) {
    database.d();
    final k_2 _stmt = clearStatement.b();
    int _argIndex = 1;
    if (uniqueKeyNumber == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKeyNumber);
    }
    try {
      database.e();
      try {
        final int _result = _stmt.o();
        // F() runs only after o() returns. If o() throws, F() is skipped, j() still runs, and the
        // exception propagates to the caller.
        database.F();
        return _result;
      } finally {
        database.j();
      }
    } finally {
      // This runs even if e() throws, so the statement is handed back on every path.
      clearStatement.h(_stmt);
    }
  }
}
