package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseDetailData;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDWithNULL;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads purchases with their client, account, products, taxes, discount and round-off, all through
 * the single database held in __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  @Override
  public List<PurchaseDetailData> getAllPurchaseList(final String startDate, final String endDate) {
    // Eight placeholders: 1, 2, 5 and 7 take startDate, and 3, 4, 6 and 8 take endDate. If either
    // date is null or empty, the first branch keeps every row. Otherwise only rows whose
    // createDate lies between the two are kept, with both ends included. Rows come newest
    // createDate first.
    final String _sql = "SELECT * FROM PurchaseEntity WHERE CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY createDate DESC";
    // This count must equal the number of ? in _sql. Adding or removing one means changing this
    // number and the bindings below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null date is bound as SQL NULL so the query's IS NULL tests match it. An empty string is
    // bound as text and is caught by the ='' tests instead.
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
    // Refuses to run while a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    // The main query and the related-row loads run in one transaction, so they all read the same
    // state of the tables.
    __db.beginTransaction();
    try {
      // The cursor is walked twice: first to gather keys, then to build results.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseId");
        final int _cursorIndexOfPurchaseNo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseNo");
        final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUnqiueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "unqiueKeyFKClient");
        final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
        final int _cursorIndexOfTaxOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "taxOnFlag");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfRefNo = CursorUtil.getColumnIndexOrThrow(_cursor, "refNo");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
        final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
        // The first pass only gathers keys, with null as placeholder values. This lets each
        // relation be loaded by one call over all keys instead of one call per row.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        while (_cursor.moveToNext()) {
          // Rows with a null key add nothing. A key seen again is stored once, so duplicates are
          // fetched only once.
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _collectionClientEntity.put(_tmpKey, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _collectionPurchaseAccountsEntity.put(_tmpKey_1, null);
          }
          // Each purchase key gets exactly one list. Rows sharing a uniqueKeyPurchase therefore
          // end up holding the same list object.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_2);
            if (_tmpPurchaseProductEntitiesCollection == null) {
              _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseProductEntity>();
              _collectionPurchaseProductEntities.put(_tmpKey_2, _tmpPurchaseProductEntitiesCollection);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            ArrayList<TaxEntity> _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_3);
            if (_tmpTaxEntitiesCollection == null) {
              _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
              _collectionTaxEntities.put(_tmpKey_3, _tmpTaxEntitiesCollection);
            }
          }
          // Discount and round-off hold a single entity per purchase key, not a list.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionDiscountEntity.put(_tmpKey_4, null);
          }
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _collectionRoundOffEntity.put(_tmpKey_5, null);
          }
        }
        // Rewinds to before the first row so the second pass starts at row 0.
        _cursor.moveToPosition(-1);
        // The maps must be filled here, before the second pass reads them. Moving these calls
        // after it would leave every relation empty or null.
        __fetchRelationshipClientEntityAscomAccountingBookkeepingDatabaseEntitiesClientEntity(_collectionClientEntity);
        __fetchRelationshipAccountsEntityAscomAccountingBookkeepingDatabaseEntitiesAccountsEntity(_collectionPurchaseAccountsEntity);
        __fetchRelationshipPurchaseProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseProductEntity(_collectionPurchaseProductEntities);
        __fetchRelationshipTaxEntityAscomAccountingBookkeepingDatabaseEntitiesTaxEntity(_collectionTaxEntities);
        __fetchRelationshipDiscountEntityAscomAccountingBookkeepingDatabaseEntitiesDiscountEntity(_collectionDiscountEntity);
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(_collectionRoundOffEntity);
        // Sized to the row count, since exactly one item is added per row.
        final List<PurchaseDetailData> _result = new ArrayList<PurchaseDetailData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseDetailData _item;
          final PurchaseEntity _tmpPurchaseEntity;
          // PurchaseEntity stays null only when every one of its columns is null. A single
          // non-null column is enough to build it.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseId) && _cursor.isNull(_cursorIndexOfPurchaseNo) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchase) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUnqiueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfInvoiceGenerated) && _cursor.isNull(_cursorIndexOfTaxOnFlag) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTaxType) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfRefNo) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfDueDateFlag))) {
            _tmpPurchaseEntity = new PurchaseEntity();
            _tmpPurchaseEntity.setPurchaseId(_cursor.getLong(_cursorIndexOfPurchaseId));
            _tmpPurchaseEntity.setPurchaseNo(_cursor.getString(_cursorIndexOfPurchaseNo));
            _tmpPurchaseEntity.setUniqueKeyPurchase(_cursor.getString(_cursorIndexOfUniqueKeyPurchase));
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPurchaseEntity.setUnqiueKeyFKClient(_cursor.getString(_cursorIndexOfUnqiueKeyFKClient));
            _tmpPurchaseEntity.setUniqueKeyTransactionFKAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey));
            _tmpPurchaseEntity.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
            _tmpPurchaseEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPurchaseEntity.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPurchaseEntity.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            final int _tmp;
            // Stored as an integer. 0 becomes false and any other value, such as 1 or 2, becomes
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
            _tmpPurchaseEntity.setInvoiceGenerated(_tmp != 0);
            _tmpPurchaseEntity.setTaxOnFlag(_cursor.getInt(_cursorIndexOfTaxOnFlag));
            _tmpPurchaseEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            _tmpPurchaseEntity.setTaxType(_cursor.getInt(_cursorIndexOfTaxType));
            _tmpPurchaseEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            _tmpPurchaseEntity.setRefNo(_cursor.getString(_cursorIndexOfRefNo));
            _tmpPurchaseEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            _tmpPurchaseEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            _tmpPurchaseEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            _tmpPurchaseEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            _tmpPurchaseEntity.setDueDate(DateConverterYMDWithNULL.toDate(_cursor.getString(_cursorIndexOfDueDate)));
            _tmpPurchaseEntity.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
          }  else  {
            _tmpPurchaseEntity = null;
          }
          // Stays null when the row has no client key or no entry matches it. The same holds for
          // account, discount and round-off below.
          final ClientEntity _tmpClientEntity;
          if (!_cursor.isNull(_cursorIndexOfUnqiueKeyFKClient)) {
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfUnqiueKeyFKClient);
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_6);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountsEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
            _tmpPurchaseAccountsEntity = _collectionPurchaseAccountsEntity.get(_tmpKey_7);
          } else {
            _tmpPurchaseAccountsEntity = null;
          }
          ArrayList<PurchaseProductEntity> _tmpPurchaseProductEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpPurchaseProductEntitiesCollection_1 = _collectionPurchaseProductEntities.get(_tmpKey_8);
          }
          // Product and tax lists are never null. A row with no key, or no matching entry, gets a
          // fresh empty list.
          if (_tmpPurchaseProductEntitiesCollection_1 == null) {
            _tmpPurchaseProductEntitiesCollection_1 = new ArrayList<PurchaseProductEntity>();
          }
          ArrayList<TaxEntity> _tmpTaxEntitiesCollection_1 = null;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpTaxEntitiesCollection_1 = _collectionTaxEntities.get(_tmpKey_9);
          }
          if (_tmpTaxEntitiesCollection_1 == null) {
            _tmpTaxEntitiesCollection_1 = new ArrayList<TaxEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_10);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
            final String _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_11);
          } else {
            _tmpRoundOffEntity = null;
          }
          _item = new PurchaseDetailData();
          _item.setPurchaseEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountsEntity(_tmpPurchaseAccountsEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection_1);
          _item.setTaxEntities(_tmpTaxEntitiesCollection_1);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          _result.add(_item);
        }
        // Reached only after every row has been read. An exception skips this, so endTransaction
        // rolls the transaction back instead of committing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement returned to its pool even on failure, before the
        // transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private final RoomDatabase __db;
}
