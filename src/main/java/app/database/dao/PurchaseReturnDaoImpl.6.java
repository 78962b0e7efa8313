package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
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

import java.util.ArrayList;
import java.util.List;

/**
 * DAO responsible for managing purchase return data and their
 * related details such as products, taxes, discounts, ledger entries,
 * payments, attachments, and round offs.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase database;
  private final X.z_2 statementAdapter;

@Override
  public List<String> getReturnIds(String invoiceNumber, long organizationId) {
    // UNION ALL keeps duplicates. An id found both in PurchaseReturnMapping and in
    // PurchaseReturnEntity appears twice, and callers see both copies.
    final String sql = "SELECT uniquePurchaseReturnId AS unikeyKeyPurchaseReturn FROM PurchaseReturnMapping WHERE orgId=? AND uniqueKeyPurchase =? UNION ALL SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn FROM PurchaseReturnEntity WHERE orgId=? AND uniqueFKPurchaseEntity =?";
    // The count must equal the number of ? placeholders in the SQL, which is four here.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 4);
    int __argIndex = 1;
    // The two halves of the UNION each take (orgId, invoice key), so the same two values are bound
    // twice, at 1/2 and 3/4.
    statement.bindLong(__argIndex, organizationId);
    __argIndex = 2;
    // A null invoiceNumber is bound as SQL NULL. "=" never matches NULL, so a null argument always
    // returns an empty list.
    if (invoiceNumber == null) {
      statement.bindNull(__argIndex);
    } else {
      statement.bindString(__argIndex, invoiceNumber);
    }
    __argIndex = 3;
    statement.bindLong(__argIndex, organizationId);
    __argIndex = 4;
    if (invoiceNumber == null) {
      statement.bindNull(__argIndex);
    } else {
      statement.bindString(__argIndex, invoiceNumber);
    }
    database.d();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Capacity is only a hint taken from the row count. With no match the method returns an
      // empty list, not null.
      final List<String> returningResult = new ArrayList<String>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String item;
        // A NULL id is added as a null element rather than skipped. The list size therefore equals
        // the row count.
        if (cursor.isNull(0)) {
          item = null;
        } else {
          item = cursor.getString(0);
        }
        returningResult.add(item);
      }
      return returningResult;
    } finally {
      // The cursor is closed and the statement released even when a read throws. The statement
      // must not be used after release.
      cursor.close();
      statement.release();
    }
  }

/**
 * Returns one line item per purchase line found for the given return key. The values are read by
 * fixed position from the SELECT list below.
 */
@Override
  public List<ReturnProductEntity> getReturnItems(String returnId,
      long organizationId) {
    // The WHERE tests columns of PRM and PE. A purchase line with no PRM or PE match has NULL
    // there and is dropped, so those LEFT JOINs act as inner joins. Aliases map columns onto
    // ReturnProductEntity setters. remainingQty and rate are each selected twice under different
    // names.
    final String sql = "SELECT PCE.purchaseNo AS invoiceNo, PRM.uniquePurchaseReturnLineItemId AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice  FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct  WHERE PRM.uniqueKeyPurchaseReturn = ? AND PE.orgId=? GROUP BY PRM.uniquePurchaseLineItemId";
    // Two placeholders: the return key at 1 and orgId at 2.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
    int __argIndex = 1;
    // A null returnId is bound as NULL and matches no row, giving an empty list.
    if (returnId == null) {
      statement.bindNull(__argIndex);
    } else {
      statement.bindString(__argIndex, returnId);
    }
    __argIndex = 2;
    statement.bindLong(__argIndex, organizationId);
    database.d();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // These positions must follow the SELECT list order exactly. Inserting one column before
      // invoiceNo would shift every later read by one, for example reading appliedTax from the
      // line-item key.
      final int _cursorIndexOfInvoiceNo = 0;
      final int _cursorIndexOfUniqueKeyReturnProduct = 1;
      final int _cursorIndexOfAppliedTax = 2;
      final int _cursorIndexOfDiscountAmount = 3;
      final int _cursorIndexOfDiscountFlag = 4;
      final int _cursorIndexOfProductName = 5;
      final int _cursorIndexOfProductCode = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfTotalQty = 8;
      // availableQty and qty both come from PRM.remainingQty, so a new item starts with them
      // equal. If remainingQty is 6 and SPE.qty is 10, totalQty is 10 while availableQty and qty
      // are both 6.
      final int _cursorIndexOfAvailableQty = 9;
      final int _cursorIndexOfQty = 10;
      final int _cursorIndexOfRate = 11;
      final int _cursorIndexOfBaseRate = 12;
      final int _cursorIndexOfUnit = 13;
      final int _cursorIndexOfDescription = 14;
      final int _cursorIndexOfDiscountPercentage = 15;
      final int _cursorIndexOfTotal = 16;
      final int _cursorIndexOfCreatedDate = 17;
      final int _cursorIndexOfUniqueKeyInvoice = 18;
      final int _cursorIndexOfUniqueKeyFKProduct = 19;
      // maxPrice comes from the same SPE.rate column as rate, so the two always start equal.
      final int _cursorIndexOfMaxPrice = 20;
      final List<ReturnProductEntity> returningResult = new ArrayList<ReturnProductEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        if (cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        if (cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        if (cursor.isNull(_cursorIndexOfAppliedTax)) {
          _tmpAppliedTax = null;
        } else {
          _tmpAppliedTax = cursor.getString(_cursorIndexOfAppliedTax);
        }
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpDiscountAmount;
        // Numeric columns are read without an isNull check, so a NULL discountAmount reads as 0.
        // The same applies to every getDouble, getInt and getLong below.
        _tmpDiscountAmount = cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        if (cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        if (cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final String _tmp;
        if (cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverter.fromString(_tmp));
        final String _tmpUniqueKeyInvoice;
        if (cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        if (cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        returningResult.add(_item);
      }
      return returningResult;
    } finally {
      cursor.close();
      statement.release();
    }
  }

/**
 * Loads every purchase return that has a SyncRejectedEntity row of the given entityType, together
 * with all its related rows. It first reads every row to collect keys, loads the relations in
 * bulk, and then reads the rows again to assemble the results.
 */
@Override
  public List<PurchaseReturnAllData> getAllDetailsByType(int enabledType) {
    // Because the WHERE tests an SRE column, a return with no matching SyncRejectedEntity row
    // yields NULL there and is dropped. So the LEFT JOIN behaves like an inner join. A return with
    // two matching rejected rows of this type appears twice in the result. SELECT * brings in both
    // tables' columns.
    final String sql = "SELECT * FROM PurchaseReturnEntity AS PE LEFT JOIN SyncRejectedEntity SRE ON PE.uniqueKeyPurchaseReturn=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    int __argIndex = 1;
    statement.bindLong(__argIndex, enabledType);
    database.d();
    database.e();
    try {
      final Cursor cursor = DBUtil.query(database, statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.e(cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(cursor, "invoiceProductAvailable");
        // There is one map per relation, keyed by the column that links the relation to the
        // return. Single-value relations start with a null placeholder and list relations start
        // with an empty list.
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<>();
        final ArrayMap<String, AccountsEntity> _collectionAccountsEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseReturnProductEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntity = new ArrayMap<>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntity = new ArrayMap<>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionAttachmentEntity = new ArrayMap<>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionMapping = new ArrayMap<>();
        // This pass only gathers distinct keys. No result objects are built until the loaders have
        // filled the maps.
        while (cursor.moveToNext()) {
          final String _tmpKey;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // The containsKey guard keeps the first placeholder when several rows share a key. All
            // those rows then read one shared map entry. For example, three returns for the same
            // client all receive the same ClientEntity instance.
            if (!_collectionClientEntity.containsKey(_tmpKey)) {
              _collectionClientEntity.put(_tmpKey, null);
            }
          }
          final String _tmpKey_1;
          // Accounts are keyed by uniqueKeyFKPurchaseReturnAccountKey, not by uniqueKeyFKAccount.
          // The read at 595 must use the same column, or the lookup misses and the account comes
          // back null.
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionAccountsEntity.containsKey(_tmpKey_1)) {
              _collectionAccountsEntity.put(_tmpKey_1, null);
            }
          }
          final String _tmpKey_2;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // A row with a NULL return key adds nothing here. Its list relations later get their own
          // empty lists.
          if (_tmpKey_2 != null) {
            if (!_collectionPurchaseReturnProductEntity.containsKey(_tmpKey_2)) {
              _collectionPurchaseReturnProductEntity.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntity.containsKey(_tmpKey_3)) {
              _collectionTaxEntity.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntity.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntity.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          // Both the ledger and its entries are keyed by uniqueKeyFKLedger. Every other list
          // relation except those and the client and account is keyed by the return's own
          // uniqueKeyPurchaseReturn.
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionLedgerEntity.containsKey(_tmpKey_5)) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
          }
          final String _tmpKey_6;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntity.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntity.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionDiscountEntity.containsKey(_tmpKey_8)) {
              _collectionDiscountEntity.put(_tmpKey_8, null);
            }
          }
          final String _tmpKey_9;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_9 != null) {
            if (!_collectionRoundOffEntity.containsKey(_tmpKey_9)) {
              _collectionRoundOffEntity.put(_tmpKey_9, null);
            }
          }
          final String _tmpKey_10;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null) {
            if (!_collectionAttachmentEntity.containsKey(_tmpKey_10)) {
              _collectionAttachmentEntity.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_11;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionMapping.containsKey(_tmpKey_11)) {
              _collectionMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // The first pass has consumed every row. Moving back to before the first row lets the
        // second loop's moveToNext start again at row 0. Without this the second loop would add
        // nothing and the method would return an empty list.
        cursor.moveToPosition(-1);
        // The loaders must run after every key has been collected and before any result is built.
        // The second pass only reads whatever these maps hold by then. Moving a loader below the
        // second loop would leave every row with the placeholder values.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionAccountsEntity);
        loadProductsByReturnKeys(_collectionPurchaseReturnProductEntity);
        loadTaxes(_collectionTaxEntity);
        loadOtherCharges(_collectionOtherChargeEntity);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinkWithPayments(_collectionLinkWithPaymentEntity);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOffEntity);
        loadAttachments(_collectionAttachmentEntity);
        loadPurchaseReturnMappings(_collectionMapping);
        // Capacity comes from the row count. A return that matched several rejected rows produces
        // one result per row.
        final List<PurchaseReturnAllData> returningResult = new ArrayList<PurchaseReturnAllData>(cursor.getCount());
        while (cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is left null only when all 25 of its columns are NULL. If even one is set,
          // an entity is built and its NULL numeric columns read as 0.
          if (cursor.isNull(_cursorIndexOfPurchaseReturnId) && cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && cursor.isNull(_cursorIndexOfCreateDate) && cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfProductAmount) && cursor.isNull(_cursorIndexOfBalance) && cursor.isNull(_cursorIndexOfOrgId) && cursor.isNull(_cursorIndexOfEnable) && cursor.isNull(_cursorIndexOfPushFlag) && cursor.isNull(_cursorIndexOfDeviceCreatedDate) && cursor.isNull(_cursorIndexOfServerModifiedDate) && cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && cursor.isNull(_cursorIndexOfUserCustomFields) && cursor.isNull(_cursorIndexOfHeaderInvoice) && cursor.isNull(_cursorIndexOfFooterInvoice) && cursor.isNull(_cursorIndexOfNotes) && cursor.isNull(_cursorIndexOfDiscountOnFlag) && cursor.isNull(_cursorIndexOfTermAndCondition) && cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            final long _tmpPurchaseReturnId;
            // purchaseReturnId is read without a null check, so a NULL id becomes 0.
            _tmpPurchaseReturnId = cursor.getLong(_cursorIndexOfPurchaseReturnId);
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_tmpPurchaseReturnId);
            final String _tmpPurchaseFormatNumber;
            if (cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
            }
            _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = cursor.getString(_cursorIndexOfCreateDate);
            }
            // createDate, deviceCreatedDate and serverModifiedDate each go through a different
            // converter class. Each column must keep its own converter.
            _tmpPurchaseReturnEntity.setCreateDate(DateConverter.fromString(_tmp));
            final double _tmpAmount;
            _tmpAmount = cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseReturnEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseReturnEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseReturnEntity.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseReturnEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseReturnEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseReturnEntity.setPushFlag(_tmpPushFlag);
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_2));
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity.setServerModifiedDate(ServerDateConverter.fromString(_tmp_4));
            final String _tmpUniqueFKPurchaseEntity;
            if (cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseReturnEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpHeaderInvoice;
            if (cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseReturnEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseReturnEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseReturnEntity.setNotes(_tmpNotes);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseReturnEntity.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any non-zero value counts as true. A NULL reads as 0 and so becomes false.
            _tmpInvoiceProductAvailable = _tmp_6 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          }
          final ClientEntity _tmpClientEntityCollection;
          final String _tmpKey_12;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A null client key gives a null ClientEntity without a map lookup. A key that was
          // collected but not filled by the loader gives the null placeholder.
          if (_tmpKey_12 != null) {
            _tmpClientEntityCollection = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntityCollection = null;
          }
          final AccountsEntity _tmpAccountsEntityCollection;
          final String _tmpKey_13;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpAccountsEntityCollection = _collectionAccountsEntity.get(_tmpKey_13);
          } else {
            _tmpAccountsEntityCollection = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseReturnProductEntityCollection;
          final String _tmpKey_14;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_14 != null) {
            // Rows with the same return key get the same list instance, not a copy. A change to
            // one row's list would show up in every other row with that key.
            _tmpPurchaseReturnProductEntityCollection = _collectionPurchaseReturnProductEntity.get(_tmpKey_14);
          } else {
            // A null key gets a fresh empty list that is never shared, so list relations are never
            // null here. Single-value relations fall back to null instead.
            _tmpPurchaseReturnProductEntityCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntityCollection;
          final String _tmpKey_15;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntityCollection = _collectionTaxEntity.get(_tmpKey_15);
          } else {
            _tmpTaxEntityCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntityCollection;
          final String _tmpKey_16;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntityCollection = _collectionOtherChargeEntity.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntityCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntityCollection;
          final String _tmpKey_17;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntityCollection = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntityCollection = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntityCollection;
          final String _tmpKey_19;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntityCollection = _collectionLinkWithPaymentEntity.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntityCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntityCollection;
          final String _tmpKey_20;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_20 != null) {
            _tmpDiscountEntityCollection = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntityCollection = null;
          }
          final RoundOffEntity _tmpRoundOffEntityCollection;
          final String _tmpKey_21;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntityCollection = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntityCollection = null;
          }
          final ArrayList<AttachmentEntity> _tmpAttachmentEntityCollection;
          final String _tmpKey_22;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_22 != null) {
            _tmpAttachmentEntityCollection = _collectionAttachmentEntity.get(_tmpKey_22);
          } else {
            _tmpAttachmentEntityCollection = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpMappingCollection;
          final String _tmpKey_23;
          if (cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_23 != null) {
            _tmpMappingCollection = _collectionMapping.get(_tmpKey_23);
          } else {
            _tmpMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          // Attachments and mappings are assigned as fields, while the other relations go through
          // setters.
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntityCollection);
          _item.setPurchaseAccountEntity(_tmpAccountsEntityCollection);
          _item.setPurchaseProductEntities(_tmpPurchaseReturnProductEntityCollection);
          _item.setTaxEntities(_tmpTaxEntityCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntityCollection);
          _item.setLedgerEntity(_tmpLedgerEntityCollection);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntityCollection);
          _item.setDiscountEntity(_tmpDiscountEntityCollection);
          _item.setRoundOffEntity(_tmpRoundOffEntityCollection);
          _item.purchaseAttachmentList = _tmpAttachmentEntityCollection;
          _item.purchaseReturnProductMapping = _tmpMappingCollection;
          returningResult.add(_item);
        }
        database.F();
        return returningResult;
      } finally {
        // The cursor and statement are released here on every path, before the outer finally runs.
        cursor.close();
        statement.release();
      }
    } finally {
      database.j();
    }
  }

}
