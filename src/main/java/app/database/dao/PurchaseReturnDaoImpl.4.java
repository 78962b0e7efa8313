package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads a purchase return together with every related row through the Room database held in __db.
 * All reads for one call happen inside a single transaction.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  @Override
  public PurchaseReturnAllData getPurchaseReturnDetails(final String uniqueKeyPurchaseReturn,
      final long orgId) {
    // Both conditions must hold. A key that exists under another orgId gives no row and so a null
    // result.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn = ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key is bound as SQL NULL. "= NULL" never matches in SQL, so a null key always ends in
    // a null result.
    if (uniqueKeyPurchaseReturn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPurchaseReturn);
    }
    _argIndex = 2;
    // orgId is a primitive and is always bound as a number. It is never bound as NULL.
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // The main row and all relation loads run in one transaction, so they read the same state of
    // the database. No write between them can mix old and new rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Each lookup throws if the column is missing from the result. A table without one of
        // these columns fails here rather than returning partly filled entities.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceProductAvailable");
        // One map per relation, keyed by the column that links it. Single-valued relations start
        // with a null value per key. List relations start with an empty list per key, which the
        // load calls below are handed to fill.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntity = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // Collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // The client relation is keyed by uniqueKeyFKClient. A null column adds no key, so no
          // client is looked up for that row.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          // The account relation is keyed by uniqueKeyFKPurchaseReturnAccountKey, not by
          // uniqueKeyFKAccount. Changing the column here also requires changing the matching
          // lookup further down.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionAccountsEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // The containsKey check keeps one list per key. If two rows share a key, the second must
          // not replace the list already placed for the first.
          if (_tmpKey_2 != null && !_collectionPurchaseProductEntity.containsKey(_tmpKey_2)) {
            _collectionPurchaseProductEntity.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null && !_collectionTaxEntities.containsKey(_tmpKey_3)) {
            _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null && !_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
            _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
          }
          final String _tmpKey_5;
          // The ledger and its entries are both keyed by uniqueKeyFKLedger. Every other list
          // relation, and the discount and round-off, are keyed by the return's own
          // uniqueKeyPurchaseReturn.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            _collectionLedgerEntity.put(_tmpKey_5, null);
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null && !_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
            _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null && !_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
            _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // Single-valued relations use a plain put with null. Putting the same key twice is
          // harmless because the value is still empty at this point.
          if (_tmpKey_8 != null) {
            _collectionDiscountEntity.put(_tmpKey_8, null);
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_9 != null) {
            _collectionRoundOffEntity.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null && !_collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
            _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null && !_collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
            _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
          }
        }
        // This rewinds after the key-collecting pass. The mapping step below positions itself with
        // moveToFirst.
        _cursor.moveToPosition(-1);
        // Every map must be filled before any lookup below reads from it. Each call receives only
        // its own map.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionAccountsEntity);
        loadProductsByReturnKeys(_collectionPurchaseProductEntity);
        loadTaxes(_collectionTaxEntities);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinkWithPayments(_collectionLinkWithPaymentEntities);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOffEntity);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        final PurchaseReturnAllData _result;
        // Only the first matching row becomes the result. Extra rows with the same key and orgId
        // still add keys to the loads above but are not returned. An empty cursor gives null.
        if (_cursor.moveToFirst()) {
          final PurchaseReturnEntity _tmpPurchaseReturnEntity_1;
          // The entity is built when at least one of its columns is non-null. Only a row with
          // every column null leaves purchaseReturnEntity null, and even then a result object is
          // still returned with the relations attached.
          if (Arrays.asList(_cursor.isNull(_cursorIndexOfPurchaseReturnId), _cursor.isNull(_cursorIndexOfPurchaseFormatNumber), _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber), _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn), _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount), _cursor.isNull(_cursorIndexOfUniqueKeyFKClient), _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger), _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey), _cursor.isNull(_cursorIndexOfCreateDate), _cursor.isNull(_cursorIndexOfAmount), _cursor.isNull(_cursorIndexOfProductAmount), _cursor.isNull(_cursorIndexOfBalance), _cursor.isNull(_cursorIndexOfOrgId), _cursor.isNull(_cursorIndexOfEnable), _cursor.isNull(_cursorIndexOfPushFlag), _cursor.isNull(_cursorIndexOfDeviceCreatedDate), _cursor.isNull(_cursorIndexOfServerModifiedDate), _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity), _cursor.isNull(_cursorIndexOfUserCustomFields), _cursor.isNull(_cursorIndexOfHeaderInvoice), _cursor.isNull(_cursorIndexOfFooterInvoice), _cursor.isNull(_cursorIndexOfNotes), _cursor.isNull(_cursorIndexOfDiscountOnFlag), _cursor.isNull(_cursorIndexOfTermAndCondition), _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)).contains(false)) {
            _tmpPurchaseReturnEntity_1 = new PurchaseReturnEntity();
            // Numeric columns such as this id, the amounts, orgId, enable, pushFlag and
            // discountOnFlag are read without a null check, unlike the string columns.
            _tmpPurchaseReturnEntity_1.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            final String _tmpPurchaseFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseReturnEntity_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseReturnEntity_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            }
            _tmpPurchaseReturnEntity_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // Each date column has its own converter: createDate uses DateConverter,
            // deviceCreatedDate uses DeviceDateConverter and serverModifiedDate uses
            // ServerDateConverter. Swapping them changes how the stored string is read.
            _tmpPurchaseReturnEntity_1.setCreateDate(DateConverter.toDate(_tmp));
            _tmpPurchaseReturnEntity_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
            final String _tmpUniqueFKPurchaseEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseReturnEntity_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseReturnEntity_1.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseReturnEntity_1.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseReturnEntity_1.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseReturnEntity_1.setNotes(_tmpNotes);
            _tmpPurchaseReturnEntity_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseReturnEntity_1.setTermAndCondition(_tmpTermAndCondition);
            final int _tmp_3;
            // The flag is stored as an integer. Any non-zero value reads as true, so 0 gives false
            // while both 1 and 2 give true.
            _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            _tmpPurchaseReturnEntity_1.setInvoiceProductAvailable(_tmp_3 != 0);
          } else  {
            _tmpPurchaseReturnEntity_1 = null;
          }
          // The lookups below must read the same columns as the collecting pass above. Otherwise
          // they would search for keys that were never placed in the maps.
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          final ClientEntity _tmpClientEntity;
          // With a non-null key the client comes from the loaded map. If nothing was loaded for
          // that key, the stored placeholder null is returned.
          if (_tmpKey_1 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_1);
          } else {
            _tmpClientEntity = null;
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (_tmpKey_2 != null) {
            _tmpPurchaseAccountEntity = _collectionAccountsEntity.get(_tmpKey_2);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntities = null;
          // A null key falls back to a new empty list, so a missing link gives an empty collection
          // rather than null. The same pattern applies to every list relation below.
          if (_tmpKey_3 != null) {
            _tmpPurchaseProductEntities = _collectionPurchaseProductEntity.get(_tmpKey_3);
          } else {
            _tmpPurchaseProductEntities =  new ArrayList<PurchaseReturnProductEntity>();
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<TaxEntity> _tmpTaxEntities = null;
          if (_tmpKey_4 != null) {
            _tmpTaxEntities = _collectionTaxEntities.get(_tmpKey_4);
          } else {
            _tmpTaxEntities =  new ArrayList<TaxEntity>();
          }
          final String _tmpKey_5;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<OtherChargeEntity> _tmpOtherChargeEntities = null;
          if (_tmpKey_5 != null) {
            _tmpOtherChargeEntities = _collectionOtherChargeEntities.get(_tmpKey_5);
          } else {
            _tmpOtherChargeEntities =  new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          // The ledger can be null for two reasons: the row has no ledger key, or no ledger was
          // loaded for that key.
          final LedgerEntity _tmpLedgerEntity;
          if (_tmpKey_6 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_6);
          } else {
            _tmpLedgerEntity = null;
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntity = null;
          if (_tmpKey_7 != null) {
            _tmpLedgerEntryEntity = _collectionLedgerEntryEntity.get(_tmpKey_7);
          } else {
            _tmpLedgerEntryEntity =  new ArrayList<LedgerEntryEntity>();
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntities = null;
          if (_tmpKey_8 != null) {
            _tmpLinkWithPaymentEntities = _collectionLinkWithPaymentEntities.get(_tmpKey_8);
          } else {
            _tmpLinkWithPaymentEntities =  new ArrayList<LinkWithPaymentEntity>();
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // Discount and round-off are single-valued, so unlike the lists they stay null when
          // absent.
          final DiscountEntity _tmpDiscountEntity;
          if (_tmpKey_9 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_9);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_10 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_10);
          } else {
            _tmpRoundOffEntity = null;
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<AttachmentEntity> _tmpPurchaseAttachmentList = null;
          if (_tmpKey_11 != null) {
            _tmpPurchaseAttachmentList = _collectionPurchaseAttachmentList.get(_tmpKey_11);
          } else {
            _tmpPurchaseAttachmentList =  new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMapping = null;
          if (_tmpKey_12 != null) {
            _tmpPurchaseReturnProductMapping = _collectionPurchaseReturnProductMapping.get(_tmpKey_12);
          } else {
            _tmpPurchaseReturnProductMapping =  new ArrayList<PurchaseReturnMapping>();
          }
          _result = new PurchaseReturnAllData();
          _result.setPurchaseReturnEntity(_tmpPurchaseReturnEntity_1);
          _result.setClientEntity(_tmpClientEntity);
          _result.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _result.setPurchaseProductEntities(_tmpPurchaseProductEntities);
          _result.setTaxEntities(_tmpTaxEntities);
          _result.setOtherChargeEntities(_tmpOtherChargeEntities);
          _result.setLedgerEntity(_tmpLedgerEntity);
          _result.setLedgerEntryEntity(_tmpLedgerEntryEntity);
          _result.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntities);
          _result.setDiscountEntity(_tmpDiscountEntity);
          _result.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are assigned to fields directly, while the others go through
          // setters.
          _result.purchaseAttachmentList = _tmpPurchaseAttachmentList;
          _result.purchaseReturnProductMapping = _tmpPurchaseReturnProductMapping;
        } else {
          _result = null;
        }
        // The transaction is marked successful only after the result is fully built. An exception
        // before this point skips it, and endTransaction then ends the transaction without
        // success.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released in this inner finally. That happens
        // before the transaction is ended in the outer one, on both normal return and exception.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // This always runs, pairing with the beginTransaction call above even when the query or a
      // load throws.
      __db.endTransaction();
    }
  }
}
