package app.database.dao;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnMapping;
import com.cydanex.bookkeeping.database.entities.PurchaseReturnProductEntity;
import com.cydanex.bookkeeping.database.entities.RoundOffEntity;
import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;

/**
 * Room implementation of PurchaseReturnDao. Each SharedSQLiteStatement compiles its SQL once and
 * reuses it; if another caller already holds it, that caller gets a fresh statement instead.
 */
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseReturnEntity> __insertionAdapterOfPurchaseReturnEntity;

  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertionAdapterOfPurchaseReturnProductEntity;

  private final EntityInsertionAdapter<PurchaseReturnMapping> __insertionAdapterOfPurchaseReturnMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReturnByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMapping;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsByReturnId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMappings;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductsOfReturn;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMappingsOfReturn;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfClearOrg;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProductsByOrgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLink;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReturns;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLedger;

  private final SharedSQLiteStatement __preparedStmtOfEntity;

  public PurchaseReturnDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseReturnEntity = new EntityInsertionAdapter<PurchaseReturnEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif writes an id of 0 as NULL, never as 0; any other id is written as given. With OR
        // REPLACE, a row that collides on a unique or primary key is deleted and replaced by this
        // one instead of failing.
        return "INSERT OR REPLACE INTO `PurchaseReturnEntity` (`purchaseReturnId`,`purchaseFormatNumber`,`purchaseReturnFormatNumber`,`uniqueKeyPurchaseReturn`,`uniqueKeyFKAccount`,`uniqueKeyFKClient`,`uniqueKeyFKLedger`,`uniqueKeyFKPurchaseReturnAccountKey`,`createDate`,`amount`,`productAmount`,`balance`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverModifiedDate`,`uniqueFKPurchaseEntity`,`userCustomFields`,`headerInvoice`,`footerInvoice`,`notes`,`discountOnFlag`,`termAndCondition`,`invoiceProductAvailable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PurchaseReturnEntity entity) {
        // Bind positions follow the column list in createQuery one to one. Adding, removing or
        // reordering a column means changing both, or values land in the wrong columns.
        statement.bindLong(1, entity.getPurchaseReturnId());
        if (entity.getPurchaseFormatNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPurchaseFormatNumber());
        }
        if (entity.getPurchaseReturnFormatNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPurchaseReturnFormatNumber());
        }
        if (entity.getUniqueKeyPurchaseReturn() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyPurchaseReturn());
        }
        if (entity.getUniqueKeyFKAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyFKAccount());
        }
        if (entity.getUniqueKeyFKClient() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyFKClient());
        }
        if (entity.getUniqueKeyFKLedger() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniqueKeyFKLedger());
        }
        if (entity.getUniqueKeyFKPurchaseReturnAccountKey() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUniqueKeyFKPurchaseReturnAccountKey());
        }
        final String _tmp = DateConverter.format(entity.getCreateDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        statement.bindDouble(10, entity.getAmount());
        statement.bindDouble(11, entity.getProductAmount());
        statement.bindDouble(12, entity.getBalance());
        statement.bindLong(13, entity.getOrgId());
        statement.bindLong(14, entity.getEnable());
        statement.bindLong(15, entity.getPushFlag());
        final String _tmp_1 = DeviceDateConverter.format(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_1);
        }
        // Each date column goes through its own converter, so createDate, deviceCreatedDate and
        // serverModifiedDate may hold text in different formats; a null result is bound as SQL
        // NULL.
        final String _tmp_2 = ServerDateConverter.format(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        if (entity.getUniqueFKPurchaseEntity() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUniqueFKPurchaseEntity());
        }
        if (entity.getUserCustomFields() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getUserCustomFields());
        }
        if (entity.getHeaderInvoice() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getHeaderInvoice());
        }
        if (entity.getFooterInvoice() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFooterInvoice());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getNotes());
        }
        statement.bindLong(23, entity.getDiscountOnFlag());
        if (entity.getTermAndCondition() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getTermAndCondition());
        }
        // The boolean is stored as 1 or 0.
        final int _tmp_3 = entity.isInvoiceProductAvailable() ? 1 : 0;
        statement.bindLong(25, _tmp_3);
      }
    };
    this.__insertionAdapterOfPurchaseReturnProductEntity = new EntityInsertionAdapter<PurchaseReturnProductEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PurchaseReturnProductEntity` (`purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PurchaseReturnProductEntity entity) {
        statement.bindLong(1, entity.getPurchaseReturnProductId());
        if (entity.getUniqueKeyFKProduct() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUniqueKeyFKProduct());
        }
        if (entity.getUniqueKeyFKPurchaseReturn() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyFKPurchaseReturn());
        }
        if (entity.getUniqueKeyPurchaseReturnProduct() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyPurchaseReturnProduct());
        }
        if (entity.getProductName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProductName());
        }
        statement.bindDouble(6, entity.getQty());
        statement.bindDouble(7, entity.getRate());
        if (entity.getUnit() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUnit());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDescription());
        }
        if (entity.getProductCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getProductCode());
        }
        statement.bindDouble(11, entity.getDiscountPercentage());
        statement.bindDouble(12, entity.getDiscountAmount());
        statement.bindLong(13, entity.getDiscountFlag());
        if (entity.getAppliedTax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAppliedTax());
        }
        statement.bindDouble(15, entity.getTotal());
        statement.bindDouble(16, entity.getBaseRate());
        statement.bindLong(17, entity.getOrgId());
        if (entity.getListItemCustomField() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getListItemCustomField());
        }
      }
    };
    this.__insertionAdapterOfPurchaseReturnMapping = new EntityInsertionAdapter<PurchaseReturnMapping>(__db) {
      @Override
      protected String createQuery() {
        // There is no nullif here because the first column is a string key. It is bound as given,
        // and a null key is bound as NULL.
        return "INSERT OR REPLACE INTO `PurchaseReturnMapping` (`uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final PurchaseReturnMapping entity) {
        if (entity.getUniquePRMappingId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUniquePRMappingId());
        }
        statement.bindDouble(2, entity.getReturnedQuantity());
        if (entity.getComment() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getComment());
        }
        if (entity.getUniquePurchaseReturnId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniquePurchaseReturnId());
        }
        if (entity.getUniqueKeyPurchase() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyPurchase());
        }
        if (entity.getUniquePurchaseReturnLineItemId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniquePurchaseReturnLineItemId());
        }
        if (entity.getUniquePurchaseLineItemId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUniquePurchaseLineItemId());
        }
        statement.bindLong(8, entity.getOrgId());
      }
    };
    // Removes the return header row with the given unique key. Its product lines and mappings are
    // not touched here and need their own delete statements.
    this.__preparedStmtOfDeleteReturnByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn = ?";
        return _query;
      }
    };
    // Deletes every product line of one return; the SQL is the same as
    // __preparedStmtOfDeleteProductsOfReturn.
    this.__preparedStmtOfDeleteMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn = ?";
        return _query;
      }
    };
    // Deletes every mapping row of one return; the SQL is the same as
    // __preparedStmtOfDeleteMappingsOfReturn.
    this.__preparedStmtOfDeleteMappingsByReturnId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId = ?";
        return _query;
      }
    };
    // No WHERE clause, so mappings of every return and every orgId are removed.
    this.__preparedStmtOfDeleteAllMappings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnMapping";
        return _query;
      }
    };
    // Recomputes balance as the return amount minus all linked payments, rounded to two places,
    // and sets pushFlag to 2. Both placeholders take a return key: the first scopes the subquery
    // and the second picks the row to update, so both should carry the same key. Example: amount
    // 120.50 with linked payments 20.25 and 30.00 gives paidAmount 50.25 and balance 70.25.
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The LEFT JOIN keeps the return row even when no payment is linked. LPE.amount is then
        // NULL, and the CASE turns it into 0. The sum becomes 0 and balance equals the full amount
        // instead of turning NULL.
        final String _query = "UPDATE PurchaseReturnEntity SET balance = round((SELECT invoiceAmount - paidAmount AS balance FROM (SELECT SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity  WHERE SRE.uniqueKeyPurchaseReturn = ? GROUP BY SRE.uniqueKeyPurchaseReturn)), 2) ,pushFlag = 2 WHERE uniqueKeyPurchaseReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProductsOfReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMappingsOfReturn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId =?";
        return _query;
      }
    };
    // The row stays in the table; only pushFlag becomes 3 and serverModifiedDate is updated. The
    // first placeholder is the date, the second the return key.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPurchaseReturn =?";
        return _query;
      }
    };
    // Moves rows still carrying orgId 0 to the given org and sets pushFlag to 2. Rows with a
    // nonzero orgId are left alone, so a second run only touches rows written with 0 since the
    // first.
    this.__preparedStmtOfClearOrg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
        return _query;
      }
    };
    // Same orgId backfill for the mapping table. This table has no pushFlag among its inserted
    // columns, so only orgId changes.
    this.__preparedStmtOfDeleteProductsByOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnMapping SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    // Same orgId backfill for return product lines, also without a pushFlag change.
    this.__preparedStmtOfDeleteLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    // Unfiltered: removes every return header of every org.
    this.__preparedStmtOfDeleteAllReturns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnEntity";
        return _query;
      }
    };
    // Unfiltered: removes every return product line of every org.
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PurchaseReturnProductEntity";
        return _query;
      }
    };
    // Each return line stores its own copy of the product name, so a rename has to be written here
    // too. The placeholders are the new name, the product key and the orgId, in that order, and
    // only lines of that org change.
    this.__preparedStmtOfUpdateLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnProductEntity SET productName =? WHERE uniqueKeyFKProduct=? AND orgId =?";
        return _query;
      }
    };
    // Sets balance to 0 outright without looking at linked payments, unlike the recomputing
    // statement above.
    this.__preparedStmtOfEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PurchaseReturnEntity SET balance = 0 WHERE uniqueKeyPurchaseReturn =?";
        return _query;
      }
    };
  }

  /**
   * Fills the lists in _map, keyed by return unique key, with product lines whose
   * uniqueKeyFKPurchaseReturn matches. The caller must put a list under each key first, because
   * rows for a key with no list are dropped. An empty map returns at once without querying.
   */
  private void __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(
      final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than SQLite bind parameters allow: fetch in chunks
    if (_map.size() > 999) {
      // true marks list values. Each chunk comes back through this same method and fills the
      // shared lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipPurchaseReturnProductEntityAscomAccountingBookkeepingDatabaseEntitiesPurchaseReturnProductEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `purchaseReturnProductId`,`uniqueKeyFKProduct`,`uniqueKeyFKPurchaseReturn`,`uniqueKeyPurchaseReturnProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`discountPercentage`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`,`listItemCustomField` FROM `PurchaseReturnProductEntity` WHERE `uniqueKeyFKPurchaseReturn` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All placeholders belong to the IN list; the query takes no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // A null key is bound as NULL, which IN never matches, so that key gets no rows.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKPurchaseReturn");
      // If the result lacks the key column, the lists stay as they were. The finally block still
      // closes the cursor on this early return.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the order of the SELECT column list above and must change with
      // it.
      final int _cursorIndexOfPurchaseReturnProductId = 0;
      final int _cursorIndexOfUniqueKeyFKProduct = 1;
      final int _cursorIndexOfUniqueKeyFKPurchaseReturn = 2;
      final int _cursorIndexOfUniqueKeyPurchaseReturnProduct = 3;
      final int _cursorIndexOfProductName = 4;
      final int _cursorIndexOfQty = 5;
      final int _cursorIndexOfRate = 6;
      final int _cursorIndexOfUnit = 7;
      final int _cursorIndexOfDescription = 8;
      final int _cursorIndexOfProductCode = 9;
      final int _cursorIndexOfDiscountPercentage = 10;
      final int _cursorIndexOfDiscountAmount = 11;
      final int _cursorIndexOfDiscountFlag = 12;
      final int _cursorIndexOfAppliedTax = 13;
      final int _cursorIndexOfTotal = 14;
      final int _cursorIndexOfBaseRate = 15;
      final int _cursorIndexOfOrgId = 16;
      final int _cursorIndexOfListItemCustomField = 17;
      // A return with several lines gets them appended in cursor order. The query has no ORDER BY,
      // so that order is whatever SQLite yields.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL foreign key, or with a key absent from the map, are skipped.
        if (_tmpKey != null) {
          final ArrayList<PurchaseReturnProductEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final PurchaseReturnProductEntity _item_1;
            _item_1 = new PurchaseReturnProductEntity();
            final long _tmpPurchaseReturnProductId;
            _tmpPurchaseReturnProductId = _cursor.getLong(_cursorIndexOfPurchaseReturnProductId);
            _item_1.setPurchaseReturnProductId(_tmpPurchaseReturnProductId);
            final String _tmpUniqueKeyFKProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
              _tmpUniqueKeyFKProduct = null;
            } else {
              _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
            }
            _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
            final String _tmpUniqueKeyFKPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturn)) {
              _tmpUniqueKeyFKPurchaseReturn = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturn);
            }
            _item_1.setUniqueKeyFKPurchaseReturn(_tmpUniqueKeyFKPurchaseReturn);
            final String _tmpUniqueKeyPurchaseReturnProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturnProduct)) {
              _tmpUniqueKeyPurchaseReturnProduct = null;
            } else {
              _tmpUniqueKeyPurchaseReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturnProduct);
            }
            _item_1.setUniqueKeyPurchaseReturnProduct(_tmpUniqueKeyPurchaseReturnProduct);
            final String _tmpProductName;
            if (_cursor.isNull(_cursorIndexOfProductName)) {
              _tmpProductName = null;
            } else {
              _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            }
            _item_1.setProductName(_tmpProductName);
            final double _tmpQty;
            _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
            _item_1.setQty(_tmpQty);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item_1.setRate(_tmpRate);
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item_1.setUnit(_tmpUnit);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item_1.setDescription(_tmpDescription);
            final String _tmpProductCode;
            if (_cursor.isNull(_cursorIndexOfProductCode)) {
              _tmpProductCode = null;
            } else {
              _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            }
            _item_1.setProductCode(_tmpProductCode);
            final double _tmpDiscountPercentage;
            _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
            _item_1.setDiscountPercentage(_tmpDiscountPercentage);
            final double _tmpDiscountAmount;
            _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
            _item_1.setDiscountAmount(_tmpDiscountAmount);
            final int _tmpDiscountFlag;
            _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
            _item_1.setDiscountFlag(_tmpDiscountFlag);
            final String _tmpAppliedTax;
            if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
              _tmpAppliedTax = null;
            } else {
              _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
            }
            _item_1.setAppliedTax(_tmpAppliedTax);
            final double _tmpTotal;
            _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
            final double _tmpBaseRate;
            _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
            _item_1.setBaseRate(_tmpBaseRate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final String _tmpListItemCustomField;
            if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
              _tmpListItemCustomField = null;
            } else {
              _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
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
   * Fills _map with one RoundOffEntity per key, matched on uniqueKeyOtherTable. Only keys already
   * present in the map are filled, and an empty map returns at once without querying.
   */
  private void __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(
      final ArrayMap<String, RoundOffEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than SQLite bind parameters allow: fetch in chunks
    if (_map.size() > 999) {
      // false marks single-entity values, unlike the list fetch for product lines.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipRoundOffEntityAscomAccountingBookkeepingDatabaseEntitiesRoundOffEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_RoundOff_Id`,`uniqueKeyRoundOff`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`amount`,`crDrType`,`transactionType`,`enable`,`deviceCreatedDate`,`orgId`,`pushFlag` FROM `RoundOffEntity` WHERE `uniqueKeyOtherTable` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // All placeholders belong to the IN list; null keys are bound as NULL and never match.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing key column leaves every map value unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the order of the SELECT column list above and must change with
      // it.
      final int _cursorIndexOfLocalRoundOffId = 0;
      final int _cursorIndexOfUniqueKeyRoundOff = 1;
      final int _cursorIndexOfUniqueKeyOtherTable = 2;
      final int _cursorIndexOfUniqueKeyLedger = 3;
      final int _cursorIndexOfUniqueLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyAccountEntity = 5;
      final int _cursorIndexOfAmount = 6;
      final int _cursorIndexOfCrDrType = 7;
      final int _cursorIndexOfTransactionType = 8;
      final int _cursorIndexOfEnable = 9;
      final int _cursorIndexOfDeviceCreatedDate = 10;
      final int _cursorIndexOfOrgId = 11;
      final int _cursorIndexOfPushFlag = 12;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // put replaces the value, so if several round-off rows share a key, the last one read
          // wins. Keys with no matching row keep the value they had before the call.
          if (_map.containsKey(_tmpKey)) {
            final RoundOffEntity _item_1;
            _item_1 = new RoundOffEntity();
            final long _tmpLocal_RoundOff_Id;
            _tmpLocal_RoundOff_Id = _cursor.getLong(_cursorIndexOfLocalRoundOffId);
            _item_1.setLocal_RoundOff_Id(_tmpLocal_RoundOff_Id);
            final String _tmpUniqueKeyRoundOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyRoundOff)) {
              _tmpUniqueKeyRoundOff = null;
            } else {
              _tmpUniqueKeyRoundOff = _cursor.getString(_cursorIndexOfUniqueKeyRoundOff);
            }
            _item_1.setUniqueKeyRoundOff(_tmpUniqueKeyRoundOff);
            final String _tmpUniqueKeyOtherTable;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherTable)) {
              _tmpUniqueKeyOtherTable = null;
            } else {
              _tmpUniqueKeyOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyOtherTable);
            }
            _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
            final String _tmpUniqueKeyLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
              _tmpUniqueKeyLedger = null;
            } else {
              _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
            }
            _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
            final String _tmpUniqueLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueLedgerEntry)) {
              _tmpUniqueLedgerEntry = null;
            } else {
              _tmpUniqueLedgerEntry = _cursor.getString(_cursorIndexOfUniqueLedgerEntry);
            }
            _item_1.setUniqueLedgerEntry(_tmpUniqueLedgerEntry);
            final String _tmpUniqueKeyAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountEntity)) {
              _tmpUniqueKeyAccountEntity = null;
            } else {
              _tmpUniqueKeyAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyAccountEntity);
            }
            _item_1.setUniqueKeyAccountEntity(_tmpUniqueKeyAccountEntity);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpCrDrType;
            _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
            _item_1.setCrDrType(_tmpCrDrType);
            final int _tmpTransactionType;
            _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
            _item_1.setTransactionType(_tmpTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final java.util.Date _tmpDeviceCreatedDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // The text, or null when the column is NULL, is passed to DateConverter.parse.
            _tmpDeviceCreatedDate = DateConverter.parse(_tmp);
            _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

}
