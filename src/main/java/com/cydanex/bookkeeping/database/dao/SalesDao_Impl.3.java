package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesDetailData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesTaxDetailData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.database.entities.SalesEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of SalesDao. Each query binds its parameters by position, so the bind order
 * has to follow the order of the ? marks in the SQL text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesDao_Impl implements SalesDao {

    // Database that every query runs against. getAllSalesList also opens its transaction on it.
    private final RoomDatabase __db;

    // Returns every sale, newest createDate first, with its client, products, taxes, discount,
    // other charges and round-off attached. Passing null or an empty string for either date turns
    // the date filter off.
    @Override
    public List<SalesDetailData> getAllSalesList(String startDate, String endDate) {
        // The first WHEN returns every row if either bound is null or empty. Otherwise BETWEEN
        // includes both bounds and compares the stored createDate text, so both dates must be in
        // the same text form as createDate.
        final String _sql = "SELECT * FROM SalesEntity WHERE CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY createDate DESC";
        // The count of 8 must equal the number of ? marks in _sql. Changing the SQL means changing
        // this count and the bind order below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        // Placeholder order is start, start, end, end, start, end, start, end. Every block below
        // binds null when its argument is null.
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 6;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 7;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 8;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        // The main query and the six relation fetches run in one transaction. That way the child
        // rows match the sale rows read here.
        __db.assertNotSuspendingTransaction();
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
                final ArrayMap<String, ClientEntity> _collectionClient = new ArrayMap<String, ClientEntity>();
                final ArrayMap<String, ArrayList<SaleProductEntity>> _collectionSaleProduct = new ArrayMap<String, ArrayList<SaleProductEntity>>();
                final ArrayMap<String, ArrayList<TaxEntity>> _collectionTax = new ArrayMap<String, ArrayList<TaxEntity>>();
                final ArrayMap<String, DiscountEntity> _collectionDiscount = new ArrayMap<String, DiscountEntity>();
                final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharge = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
                final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
                // First pass: gather the keys of all related rows
                while (_cursor.moveToNext()) {
                    // The client relation is keyed by uniqueKeyFKClient. Every other relation is
                    // keyed by uniqueKeySales, and a row with a null key joins nothing.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                        // A null value only marks the key as wanted. Repeated keys collapse into
                        // one map entry, so each client is fetched once.
                        _collectionClient.put(_tmpKey_1, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        // Only one list exists per sale key. Rows that share a key would also
                        // share the same list object.
                        ArrayList<SaleProductEntity> _tmpSaleProductCollection = _collectionSaleProduct.get(_tmpKey_3);
                        if (_tmpSaleProductCollection == null) {
                            _tmpSaleProductCollection = new ArrayList<SaleProductEntity>();
                            _collectionSaleProduct.put(_tmpKey_3, _tmpSaleProductCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        ArrayList<TaxEntity> _tmpTaxCollection = _collectionTax.get(_tmpKey_5);
                        if (_tmpTaxCollection == null) {
                            _tmpTaxCollection = new ArrayList<TaxEntity>();
                            _collectionTax.put(_tmpKey_5, _tmpTaxCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _collectionDiscount.put(_tmpKey_7, null);
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        ArrayList<OtherChargeEntity> _tmpOtherChargeCollection = _collectionOtherCharge.get(_tmpKey_9);
                        if (_tmpOtherChargeCollection == null) {
                            _tmpOtherChargeCollection = new ArrayList<OtherChargeEntity>();
                            _collectionOtherCharge.put(_tmpKey_9, _tmpOtherChargeCollection);
                        }
                    }
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _collectionRoundOff.put(_tmpKey_11, null);
                    }
                }
                // Rewinds to before the first row so the second loop starts again at row one.
                // Without this the second pass would read nothing.
                _cursor.moveToPosition(-1);
                // Each fetch gets the map built above. The second pass reads back whatever values
                // these calls leave in those same maps, so they must all finish first.
                __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClient);
                __fetchRelationshipSaleProductEntityAscomAccountingBookkeepingDatabaseEntitiesSaleProductEntity(_collectionSaleProduct);
                __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTax);
                __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscount);
                __fetchRelationshipOtherChargeEntityAscomAccountingBookkeepingDatabaseEntitiesOtherChargeEntity(_collectionOtherCharge);
                __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOff);
                // Sized to the row count because the result has exactly one item per cursor row.
                final List<SalesDetailData> _result = new ArrayList<SalesDetailData>(_cursor.getCount());
                // Second pass: build each sale with its related rows
                while (_cursor.moveToNext()) {
                    final SalesDetailData _item;
                    final SalesEntity _tmpSalesEntity;
                    // A SalesEntity is built unless every column is NULL. Inside the build, NULL
                    // numeric columns read as 0 and NULL flags read as false.
                    if (!(_cursor.isNull(_cursorIndexOfSalesId) && _cursor.isNull(_cursorIndexOfSalesFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeySales) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfOrganizationId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfUniqueFKEstimate) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfInvoiceRefNo) && _cursor.isNull(_cursorIndexOfPoNumber) && _cursor.isNull(_cursorIndexOfPoDate) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfAccountId))) {
                        _tmpSalesEntity = new SalesEntity();
                        _tmpSalesEntity.setSalesId(_cursor.getLong(_cursorIndexOfSalesId));
                        _tmpSalesEntity.setSalesFormatNumber(_cursor.getString(_cursorIndexOfSalesFormatNumber));
                        _tmpSalesEntity.setUniqueKeySales(_cursor.getString(_cursorIndexOfUniqueKeySales));
                        _tmpSalesEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
                        _tmpSalesEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
                        _tmpSalesEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
                        // The column name and the setter name differ here. Renaming either side
                        // breaks this mapping.
                        _tmpSalesEntity.setUniqueKeyFKSaleAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
                        _tmpSalesEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
                        _tmpSalesEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                        _tmpSalesEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
                        _tmpSalesEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                        final int _tmp;
                        // invoiceGenerated is stored as an integer, and any non-zero value counts
                        // as true.
                        _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
                        _tmpSalesEntity.setInvoiceGenerated(_tmp != 0);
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
                        // poDate and dueDate use a different converter from createDate and the
                        // device and server dates.
                        _tmpSalesEntity.setPoDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfPoDate)));
                        _tmpSalesEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
                        _tmpSalesEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
                        _tmpSalesEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
                        _tmpSalesEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                        _tmpSalesEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
                        _tmpSalesEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
                        _tmpSalesEntity.setClientId(_cursor.getLong(_cursorIndexOfClientId));
                        _tmpSalesEntity.setAccountId(_cursor.getLong(_cursorIndexOfAccountId));
                    } else {
                        _tmpSalesEntity = null;
                    }
                    final ClientEntity _tmpClientEntity;
                    // The client is null when the foreign key is NULL, and also when the fetch
                    // left no entity for that key.
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                        final String _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                        _tmpClientEntity = _collectionClient.get(_tmpKey_13);
                    } else {
                        _tmpClientEntity = null;
                    }
                    final ArrayList<SaleProductEntity> _tmpSaleProductCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _tmpSaleProductCollection_1 = _collectionSaleProduct.get(_tmpKey_15);
                    } else {
                        _tmpSaleProductCollection_1 = null;
                    }
                    // List relations are never null. A sale with no key or no fetched list gets an
                    // empty list.
                    final ArrayList<SaleProductEntity> _tmpSaleProductCollection_2;
                    if (_tmpSaleProductCollection_1 != null) {
                        _tmpSaleProductCollection_2 = _tmpSaleProductCollection_1;
                    } else {
                        _tmpSaleProductCollection_2 = new ArrayList<SaleProductEntity>();
                    }
                    final ArrayList<TaxEntity> _tmpTaxCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _tmpTaxCollection_1 = _collectionTax.get(_tmpKey_17);
                    } else {
                        _tmpTaxCollection_1 = null;
                    }
                    final ArrayList<TaxEntity> _tmpTaxCollection_2;
                    if (_tmpTaxCollection_1 != null) {
                        _tmpTaxCollection_2 = _tmpTaxCollection_1;
                    } else {
                        _tmpTaxCollection_2 = new ArrayList<TaxEntity>();
                    }
                    // The discount and the round-off are single rows and stay null when nothing
                    // was found. Callers must check them.
                    final DiscountEntity _tmpDiscountEntity;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _tmpDiscountEntity = _collectionDiscount.get(_tmpKey_19);
                    } else {
                        _tmpDiscountEntity = null;
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeCollection_1;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _tmpOtherChargeCollection_1 = _collectionOtherCharge.get(_tmpKey_21);
                    } else {
                        _tmpOtherChargeCollection_1 = null;
                    }
                    final ArrayList<OtherChargeEntity> _tmpOtherChargeCollection_2;
                    if (_tmpOtherChargeCollection_1 != null) {
                        _tmpOtherChargeCollection_2 = _tmpOtherChargeCollection_1;
                    } else {
                        _tmpOtherChargeCollection_2 = new ArrayList<OtherChargeEntity>();
                    }
                    final RoundOffEntity _tmpRoundOffEntity;
                    if (!_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                        final String _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeySales);
                        _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_23);
                    } else {
                        _tmpRoundOffEntity = null;
                    }
                    _item = new SalesDetailData();
                    _item.setSalesEntity(_tmpSalesEntity);
                    _item.setClientEntity(_tmpClientEntity);
                    _item.setSaleProductEntities(_tmpSaleProductCollection_2);
                    _item.setTaxEntities(_tmpTaxCollection_2);
                    _item.setDiscountEntity(_tmpDiscountEntity);
                    _item.setOtherChargeEntities(_tmpOtherChargeCollection_2);
                    _item.setRoundOffEntity(_tmpRoundOffEntity);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row has been built. An
                // exception before this line skips it.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor is closed and the statement released even when mapping throws. The
                // released statement goes back to Room's pool and must not be used again.
                _cursor.close();
                _statement.release();
            }
        } finally {
            // This sits in the outer finally, so the transaction ends even if the query itself
            // throws.
            __db.endTransaction();
        }
    }

    // Returns tax rows for sales and sales returns in one list. The date filter works as in
    // getAllSalesList, and taxType limits rows to tax accounts of that type.
    @Override
    public List<SalesTaxDetailData> getAllSalesAndReturnList(final String startDate,
            final String endDate, final int taxType) {
        // UNION ALL keeps duplicates. The same tax account can appear once from a sale and once
        // from a return. In each branch, joining the product table repeats a tax row once for
        // every product line of its sale or return. A tax row whose document has no product lines
        // appears once, with appliedTax NULL. TAE.taxType=? drops every row that has no matching
        // TaxAccountEntity, even though the join is a LEFT JOIN. 'weekday 0' moves a date forward
        // to the coming Sunday, or keeps it if it is already a Sunday. weekEnd is that Sunday.
        // weekStart is six days earlier, the Monday. For example, a Wednesday gets the Monday two
        // days before it and the Sunday four days after.
        final String _sql = "SELECT * FROM (SELECT AE.nameOfAccount,TE.calculateTax,SE.createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart, date(SE.createDate,'weekday 0', '0 day') AS weekEnd,SPE.appliedTax FROM TaxEntity AS TE LEFT JOIN AccountsEntity AS AE ON TE.uniqueKeyTaxAccountEntry = AE.uniqueKeyOfAccount LEFT JOIN SalesEntity AS SE ON SE.uniqueKeySales = TE.uniqueKeyOtherTable LEFT JOIN SaleProductEntity AS SPE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND TAE.taxType=? UNION ALL SELECT AE.nameOfAccount,TE.calculateTax,SRE.createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd,SRPE.appliedTax FROM TaxEntity AS TE LEFT JOIN AccountsEntity AS AE ON TE.uniqueKeyTaxAccountEntry = AE.uniqueKeyOfAccount LEFT JOIN SalesReturnEntity AS SRE ON SRE.uniqueKeySalesReturn = TE.uniqueKeyOtherTable LEFT JOIN SaleReturnProductEntity AS SRPE ON SRPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity WHERE CASE WHEN ? IS NULL OR ?='' OR ? IS NULL OR ?='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND TAE.taxType=? ) ";
        // The 18 placeholders are two blocks of 9: eight date slots and then taxType. One block is
        // for the sales branch and one for the returns branch.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
        // Positions 1 to 8 and 10 to 17 take the dates in the same order as getAllSalesList.
        // Positions 9 and 18 take taxType.
        int _argIndex = 1;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 2;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 3;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 4;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 5;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 6;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 7;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 8;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 9;
        // taxType is a primitive int, so it is always bound as a number and never null.
        _statement.bindLong(_argIndex, taxType);
        _argIndex = 10;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 11;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 12;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 13;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 14;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 15;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 16;
        if (startDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startDate);
        }
        _argIndex = 17;
        if (endDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, endDate);
        }
        _argIndex = 18;
        _statement.bindLong(_argIndex, taxType);
        __db.assertNotSuspendingTransaction();
        // This is a single statement with no related fetches, so it runs without a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
            final int _cursorIndexOfCalculateTax = CursorUtil.getColumnIndexOrThrow(_cursor, "calculateTax");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
            final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final List<SalesTaxDetailData> _result = new ArrayList<SalesTaxDetailData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SalesTaxDetailData _item;
                _item = new SalesTaxDetailData();
                _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
                // A NULL calculateTax, such as from an unmatched join, reads as 0.0.
                _item.setCalculateTax(_cursor.getDouble(_cursorIndexOfCalculateTax));
                // SQLite's date() returns the date part only, so weekStart and weekEnd go through
                // the same day-level converter as createDate.
                _item.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
                _item.setWeekStart(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfWeekStart)));
                _item.setWeekEnd(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfWeekEnd)));
                // appliedTax is read as raw text and is not parsed here. It is NULL when the sale
                // or return has no product rows.
                _item.setAppliedTax(_cursor.getString(_cursorIndexOfAppliedTax));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to the pool on every path, including
            // when a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
