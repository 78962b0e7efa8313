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
import com.cydanex.bookkeeping.database.entities.AccountsEntity;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;
import com.cydanex.bookkeeping.database.entities.ClientEntity;
import com.cydanex.bookkeeping.database.entities.DiscountEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.TaxEntity;
import java.util.Collections;
import java.util.List;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.InvoiceBalanceEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;
import java.util.Date;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAllData;
import java.util.Arrays;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReturnProductEntity;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentDetailModel;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseReturnAccountEntity;
import androidx.collection.SimpleArrayMap;

/**
 * Room implementation of PurchaseReturnDao. Each SharedSQLiteStatement compiles its SQL once and
 * reuses it; if another caller already holds it, that caller gets a fresh statement instead.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseReturnDaoImpl implements PurchaseReturnDao {
  // Runs every query and owns the transaction that getAllDetailsByIds opens and ends.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseReturnEntity> __insertionAdapterOfPurchaseReturnEntity;

  /**
   * Writes PurchaseReturnProductEntity rows for insertProducts.
   */
  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertionAdapterOfPurchaseReturnProductEntity;

  /**
   * Writes `PurchaseReturnMapping` rows in bulk for `insertMappings`. The list is passed through
   * whole.
   */
  private final EntityInsertionAdapter<PurchaseReturnMapping> __insertionAdapterOfPurchaseReturnMapping;

  /**
   * A reusable statement borrowed in `countByNumber`. It must be handed back through `h()` after
   * each use.
   */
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


  /*
   * Room DAO for purchase returns. The private load methods fill relation maps keyed by unique
   * string keys, using one IN query per batch of keys.
   */
  private final RoomDatabase database;


  private final EntityInsertionAdapter<PurchaseReturnEntity> purchaseReturnInsertionAdapter;


  private final EntityInsertionAdapter<PurchaseReturnMapping> purchaseReturnMappingInsertionAdapter;


  private final SharedSQLiteStatement deleteStatement;


  private final SharedSQLiteStatement entityAdapter;


  // Appends each TaxEntity whose uniqueKeyOtherTable equals a map key to that key's list. An empty
  // map issues no query.
  private void loadTaxes(ArrayMap<String, ArrayList<TaxEntity>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // SQLite has long allowed at most 999 bound parameters per statement by default, so a larger
    // key set is split into chunks of at most 999 and each chunk re-enters this method. The true
    // flag marks a map whose values are lists filled in place.
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // The lambda routes each chunk through loadTaxesChunk, which calls back into this method
      // with at most 999 keys.
      RelationUtil.recursiveFetchArrayMap(_map, true, chunk -> outer.loadTaxesChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localTaxId`,`uniqueKeyTax`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyTaxAccountEntry`,`percentage`,`calculateTax`,`transactionType`,`orgId`,`taxInclExcl`,`deviceCreatedDate`,`serverCreatedDate` FROM `TaxEntity` WHERE `uniqueKeyOtherTable` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // The argument count equals the number of keys, because the IN list holds the only parameters.
    // For example, 3 keys give "IN (?,?,?)" bound at indices 1 to 3.
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    // Bind indices are 1-based and follow the key set's iteration order, one per placeholder.
    int _argIndex = 1;
    for (String _item : _keySet) {
      // A null key is bound as NULL, but NULL never matches in an SQL IN list, so a null key never
      // receives rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is not copied and no cancellation signal is passed. It holds database resources
    // until closed, which the finally block guarantees on every path, including the early return.
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      // If the key column is absent from the result, nothing is loaded and the map is left as
      // given. The finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL key column cannot belong to any requested key and are skipped.
        if (_key != null) {
          ArrayList<TaxEntity> _tmpRelation = _map.get(_key);
          // Rows attach only to keys that already hold a list. The caller must seed every key with
          // an empty list, or the matching rows are silently dropped.
          if (_tmpRelation != null) {
            TaxEntity _item_1 = new TaxEntity();
            // Indices 0 to 12 follow the order of the SELECT list above. Adding, removing or
            // reordering a column there means shifting every index here.
            _item_1.setLocalTaxId(_cursor.getLong(0));
            _item_1.setUniqueKeyTax(_cursor.isNull(1) ? null : _cursor.getString(1));
            _item_1.setUniqueKeyOtherTable(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setUniqueKeyLedger(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setUniqueKeyLedgerEntry(_cursor.isNull(4) ? null : _cursor.getString(4));
            _item_1.setUniqueKeyTaxAccountEntry(_cursor.isNull(5) ? null : _cursor.getString(5));
            _item_1.setPercentage(_cursor.getDouble(6));
            _item_1.setCalculateTax(_cursor.getDouble(7));
            _item_1.setTransactionType(_cursor.getInt(8));
            _item_1.setOrgId(_cursor.getLong(9));
            _item_1.setTaxInclExcl(_cursor.getInt(10));
            // Date columns are read as strings, and a NULL column is handed to the converter as
            // null rather than skipped.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(11) ? null : _cursor.getString(11)));
            _item_1.setServerCreatedDate(ServerDateConverter.toDate(_cursor.isNull(12) ? null : _cursor.getString(12)));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // No converter instances need supplying, since the date converters below are called statically.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }


  // The chunked fetch expects a callback returning Unit. So each wrapper runs the matching loader
  // on one chunk and returns Unit.INSTANCE, and the wrappers below follow the same pattern.
  private Unit loadAccountsChunk(ArrayMap _map) {
    this.loadAccounts(_map);
    return Unit.INSTANCE;
  }


  private Unit loadAttachmentsChunk(ArrayMap _map) {
    this.loadAttachments(_map);
    return Unit.INSTANCE;
  }


  private Unit loadClientsChunk(ArrayMap _map) {
    this.loadClients(_map);
    return Unit.INSTANCE;
  }


  private Unit loadDiscountsChunk(ArrayMap _map) {
    this.loadDiscounts(_map);
    return Unit.INSTANCE;
  }


  private Unit loadLedgersChunk(ArrayMap _map) {
    this.loadLedgers(_map);
    return Unit.INSTANCE;
  }


  private Unit loadLedgerEntriesChunk(ArrayMap _map) {
    this.loadLedgerEntries(_map);
    return Unit.INSTANCE;
  }


  private Unit loadLinkWithPaymentsChunk(ArrayMap _map) {
    this.loadLinkWithPayments(_map);
    return Unit.INSTANCE;
  }


  private Unit loadOtherChargesChunk(ArrayMap _map) {
    this.loadOtherCharges(_map);
    return Unit.INSTANCE;
  }


  private Unit loadPurchaseReturnMappingsChunk(ArrayMap _map) {
    this.loadPurchaseReturnMappings(_map);
    return Unit.INSTANCE;
  }


  private Unit loadProductsByReturnKeysChunk(ArrayMap _map) {
    this.loadProductsByReturnKeys(_map);
    return Unit.INSTANCE;
  }


  private Unit loadRoundOffsByOtherKeysChunk(ArrayMap _map) {
    this.loadRoundOffsByOtherKeys(_map);
    return Unit.INSTANCE;
  }


  private Unit loadTaxesChunk(ArrayMap _map) {
    this.loadTaxes(_map);
    return Unit.INSTANCE;
  }


  // Stores, for each map key, the AccountsEntity whose uniqueKeyOfAccount equals it. An empty map
  // issues no query.
  private void loadAccounts(ArrayMap<String, AccountsEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    // Above 999 keys the map is split and each chunk re-enters this method. The false flag marks a
    // one-to-one map, whose values are replaced by the loaded entity rather than appended to.
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadAccountsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `accountId`,`nameOfAccount`,`accountType`,`orgId`,`uniqueKeyFKOtherTable`,`uniqueKeyOfAccount`,`defaultAccount`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverModifiedDate`,`isDefaultAccountFlag`,`systemAccountKey`,`narration` FROM `AccountsEntity` WHERE `uniqueKeyOfAccount` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOfAccount");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        // containsKey keeps the map to the requested keys. If several rows share one key, each put
        // overwrites the last, so the final row returned wins. Keys with no row keep whatever
        // value they already had.
        if (_key != null && _map.containsKey(_key)) {
          AccountsEntity _item_1 = new AccountsEntity();
          // Indices 0 to 14 follow the SELECT list order. Keep both in step when editing columns.
          _item_1.setAccountId(_cursor.getLong(0));
          _item_1.setNameOfAccount(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setAccountType(_cursor.getInt(2));
          _item_1.setOrgId(_cursor.getLong(3));
          _item_1.setUniqueKeyFKOtherTable(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setUniqueKeyOfAccount(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setDefaultAccount(_cursor.getInt(6));
          _item_1.setEnable(_cursor.getInt(7));
          _item_1.setPushFlag(_cursor.getInt(8));
          _item_1.setIsDefault(_cursor.getInt(9));
          _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_cursor.isNull(10) ? null : _cursor.getString(10)));
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(11) ? null : _cursor.getString(11)));
          // Stored as an integer, and any nonzero value reads as true. For example, 0 gives false,
          // while 1 or 2 give true.
          _item_1.setDefaultAccountFlag(_cursor.getInt(12) != 0);
          _item_1.setSystemAccountKey(_cursor.isNull(13) ? null : _cursor.getString(13));
          _item_1.setNarration(_cursor.isNull(14) ? null : _cursor.getString(14));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Appends each AttachmentEntity whose uniqueFKeyHolder equals a map key to that key's list. An
  // empty map issues no query.
  private void loadAttachments(ArrayMap<String, ArrayList<AttachmentEntity>> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Attachments are a list relation too, so chunks fill the same lists in place.
      RelationUtil.recursiveFetchArrayMap(_map, true, chunk -> outer.loadAttachmentsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate` FROM `AttachmentEntity` WHERE `uniqueFKeyHolder` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueFKeyHolder");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null) {
          ArrayList<AttachmentEntity> _tmpRelation = _map.get(_key);
          if (_tmpRelation != null) {
            AttachmentEntity _item_1 = new AttachmentEntity();
            // Indices 0 to 18 follow the SELECT list order. Keep both in step when editing
            // columns.
            _item_1.setAttachmentId(_cursor.getLong(0));
            _item_1.setSequenceNo(_cursor.getInt(1));
            _item_1.setFileName(_cursor.isNull(2) ? null : _cursor.getString(2));
            _item_1.setAttachmentDesc(_cursor.isNull(3) ? null : _cursor.getString(3));
            _item_1.setSizeInKb(_cursor.getDouble(4));
            _item_1.setExtension(_cursor.isNull(5) ? null : _cursor.getString(5));
            _item_1.setAttachmentType(_cursor.getInt(6));
            _item_1.setFileType(_cursor.getInt(7));
            _item_1.setAttachmentPushFlag(_cursor.getInt(8));
            _item_1.setFetchFlag(_cursor.getInt(9));
            _item_1.setUniqueFKeyHolder(_cursor.isNull(10) ? null : _cursor.getString(10));
            _item_1.setAttachmentUniqueKey(_cursor.isNull(11) ? null : _cursor.getString(11));
            _item_1.setOrgId(_cursor.getLong(12));
            // Same integer-to-boolean rule: only 0 reads as false.
            _item_1.setEnabled(_cursor.getInt(13) != 0);
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
            _item_1.setModifiedDate(DeviceDateConverter.toDate(_cursor.isNull(15) ? null : _cursor.getString(15)));
            _item_1.setDriveSyncedFileId(_cursor.isNull(16) ? null : _cursor.getString(16));
            _item_1.setDropBoxSyncedFileId(_cursor.isNull(17) ? null : _cursor.getString(17));
            _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(18) ? null : _cursor.getString(18)));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Stores, for each map key, the ClientEntity whose uniqueKeyClient equals it. An empty map
  // issues no query.
  private void loadClients(ArrayMap<String, ClientEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Clients map one key to one entity, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadClientsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `clientId`,`orgName`,`address`,`number`,`email`,`contactPersonName`,`businessId`,`businessDetail`,`shippingAddress`,`uniqueKeyClient`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`deviceCreatedDate`,`clientType`,`openingBalanceDate`,`openingBalanceAmount`,`narration` FROM `ClientEntity` WHERE `uniqueKeyClient` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyClient");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          ClientEntity _item_1 = new ClientEntity();
          _item_1.setClientId(_cursor.getLong(0));
          _item_1.setOrgName(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setAddress(_cursor.isNull(2) ? null : _cursor.getString(2));
          _item_1.setNumber(_cursor.isNull(3) ? null : _cursor.getString(3));
          _item_1.setEmail(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setContactPersonName(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setBusinessId(_cursor.isNull(6) ? null : _cursor.getString(6));
          _item_1.setBusinessDetail(_cursor.isNull(7) ? null : _cursor.getString(7));
          _item_1.setShippingAddress(_cursor.isNull(8) ? null : _cursor.getString(8));
          _item_1.setUniqueKeyClient(_cursor.isNull(9) ? null : _cursor.getString(9));
          _item_1.setOrgId(_cursor.getLong(10));
          _item_1.setEnable(_cursor.getInt(11));
          _item_1.setPushFlag(_cursor.getInt(12));
          _item_1.setModifiedDate(DateConverter.toDate(_cursor.isNull(13) ? null : _cursor.getString(13)));
          _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
          _item_1.setClientType(_cursor.getInt(15));
          _item_1.setOpeningBalanceDate(DateConverter.toDate(_cursor.isNull(16) ? null : _cursor.getString(16)));
          _item_1.setOpeningBalanceAmount(_cursor.getDouble(17));
          _item_1.setNarration(_cursor.isNull(18) ? null : _cursor.getString(18));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Stores, for each map key, the DiscountEntity whose uniqueKeyOtherTable equals it. If one key
  // matches several discounts, only the last row returned is kept.
  private void loadDiscounts(ArrayMap<String, DiscountEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Discounts are loaded one per key, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadDiscountsChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `local_discount_Id`,`uniqueKeyDiscount`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueLedgerEntry`,`uniqueKeyAccountEntity`,`percentage`,`discountAmount`,`calculatedDiscount`,`discountFlag`,`transactionType`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `DiscountEntity` WHERE `uniqueKeyOtherTable` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          DiscountEntity _item_1 = new DiscountEntity();
          _item_1.setLocal_discount_Id(_cursor.getLong(0));
          _item_1.setUniqueKeyDiscount(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setUniqueKeyOtherTable(_cursor.isNull(2) ? null : _cursor.getString(2));
          _item_1.setUniqueKeyLedger(_cursor.isNull(3) ? null : _cursor.getString(3));
          _item_1.setUniqueLedgerEntry(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setUniqueKeyAccountEntity(_cursor.isNull(5) ? null : _cursor.getString(5));
          _item_1.setPercentage(_cursor.getDouble(6));
          _item_1.setDiscountAmount(_cursor.getDouble(7));
          _item_1.setCalculatedDiscount(_cursor.getDouble(8));
          _item_1.setDiscountFlag(_cursor.getInt(9));
          _item_1.setTransactionType(_cursor.getInt(10));
          _item_1.setOrgId(_cursor.getLong(11));
          _item_1.setEnable(_cursor.getInt(12));
          _item_1.setPushFlag(_cursor.getInt(13));
          _item_1.setDeviceCreatedDate(DateConverter.toDate(_cursor.isNull(14) ? null : _cursor.getString(14)));
          _item_1.setServerCreatedDate(ServerDateConverter.toDate(_cursor.isNull(15) ? null : _cursor.getString(15)));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Stores, for each map key, the LedgerEntity whose uniqueKeyLedger equals it. An empty map
  // issues no query.
  private void loadLedgers(ArrayMap<String, LedgerEntity> _map) {
    Set<String> _keySet = _map.keySet();
    if (_keySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      PurchaseReturnDaoImpl outer = this;
      // Ledgers map one key to one entity, hence the false flag.
      RelationUtil.recursiveFetchArrayMap(_map, false, chunk -> outer.loadLedgersChunk(chunk));
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    int _inputSize = _keySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
    int _argIndex = 1;
    for (String _item : _keySet) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        String _key;
        if (_cursor.isNull(_itemKeyIndex)) {
          _key = null;
        } else {
          _key = _cursor.getString(_itemKeyIndex);
        }
        if (_key != null && _map.containsKey(_key)) {
          LedgerEntity _item_1 = new LedgerEntity();
          _item_1.setLedgerId(_cursor.getLong(0));
          _item_1.setNarration(_cursor.isNull(1) ? null : _cursor.getString(1));
          _item_1.setCreateDate(DateConverter.toDate(_cursor.isNull(2) ? null : _cursor.getString(2)));
          _item_1.setOrgId(_cursor.getLong(3));
          _item_1.setUniqueKeyLedger(_cursor.isNull(4) ? null : _cursor.getString(4));
          _item_1.setModifiedDate(DateConverter.toDate(_cursor.isNull(5) ? null : _cursor.getString(5)));
          _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_cursor.isNull(6) ? null : _cursor.getString(6)));
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_cursor.isNull(7) ? null : _cursor.getString(7)));
          _item_1.setEnable(_cursor.getInt(8));
          _item_1.setPushFlag(_cursor.getInt(9));
          _item_1.setLedgerType(_cursor.getInt(10));
          _item_1.setTransactionNo(_cursor.isNull(11) ? null : _cursor.getString(11));
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /*
   * Room DAO for purchase returns. It reads open balances and fills child lists of ledger entries,
   * payment links, other charges and return mappings, keyed by parent unique keys.
   */
  private final EntityInsertionAdapter<PurchaseReturnEntity> purchaseReturnAdapter;

  private final EntityInsertionAdapter<PurchaseReturnMapping> purchaseReturnMappingAdapter;

  private final SharedSQLiteStatement sharedStatement;

  private final SharedSQLiteStatement otherSharedStatement;


  @Override
  public List<InvoiceBalanceEntity> getInvoiceBalances(String uniqueKeyClient, long orgId) {
      // The placeholder order is orgId first, then uniqueKeyClient twice, once in the inner
      // filter and once in the outer filter. Each purchase return is left-joined to its payment
      // links, and a return with no links counts as paid 0. For example, amount 500 with links
      // of 200 and 100 gives paidAmount 300 and balanceAmount 200, while amount 500 with links
      // totalling 500 is dropped by the HAVING clause. linkType and invoiceAccountType are fixed
      // constants in every row, not read from a table. Only the outer ORDER BY fixes the final
      // order, with createDate ties broken by deviceCreatedDate.
      final String query = "SELECT * FROM (SELECT uniqueKeyPurchaseReturn AS uniqueKeyInvoice, purchaseReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKClient, SRE.purchaseReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId=? GROUP BY SRE.uniqueKeyPurchaseReturn HAVING invoiceAmount - paidAmount > 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
      // The argument count must equal the number of ? placeholders in the query, which is three.
      final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3 );
      int _argIndex = 1;
      // Bind indexes are 1-based and follow the placeholder order above, so orgId goes first.
      statement.bindLong(_argIndex, orgId);
      _argIndex =2;
      // A null client key is bound as SQL NULL. "= NULL" is never true in SQL, so a null key
      // yields an empty list.
      if (uniqueKeyClient == null) {
          statement.bindNull(_argIndex);
      } else {
          statement.bindString(_argIndex,uniqueKeyClient);
      }
      // The same client key is bound again for the outer WHERE. Both bindings must stay in step
      // if either filter changes.
      _argIndex =3;
      if (uniqueKeyClient == null) {
          statement.bindNull(_argIndex);
      } else {
          statement.bindString(_argIndex,uniqueKeyClient);
      }
      // Room's guard against running this blocking query inside a suspending transaction.
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(database, statement, false, null);
      try {

          // These names are the aliases in the SELECT above. Renaming an alias without updating
          // it here makes this call throw.
          final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
          final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
          final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
          final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
          final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
          final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
          final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
          // The list is pre-sized from the row count, since each row becomes exactly one item.
          final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final InvoiceBalanceEntity _item;
              _item = new InvoiceBalanceEntity();
              final String _tmpUniqueKeyInvoice;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
                  _tmpUniqueKeyInvoice = null;
              } else {
                  _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
              }
              _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
              final String _tmpInvoiceNo;
              if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
                  _tmpInvoiceNo = null;
              } else {
                  _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
              }
              _item.setInvoiceNo(_tmpInvoiceNo);
              final int _tmpLinkType;
              _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
              _item.setLinkType(_tmpLinkType);
              final Date _tmpInvoiceCreatedDate;
              final String _tmp;
              // A NULL date column reaches the converter as a null string rather than being
              // skipped.
              if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
              }
              _tmpInvoiceCreatedDate = DateConverter.toDate(_tmp);
              _item.setInvoiceCreatedDate(_tmpInvoiceCreatedDate);
              final Date _tmpDeviceCreatedDate;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              _tmpDeviceCreatedDate = DateConverter.toDate(_tmp_1);
              _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final double _tmpInvoiceAmount;
              _tmpInvoiceAmount = _cursor.getDouble(_cursorIndexOfInvoiceAmount);
              _item.setInvoiceAmount(_tmpInvoiceAmount);
              final String _tmpUniqueKeyClient;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
                  _tmpUniqueKeyClient = null;
              } else {
                  _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
              }
              _item.setUniqueKeyClient(_tmpUniqueKeyClient);
              final double _tmpBalanceAmount;
              _tmpBalanceAmount = _cursor.getDouble(_cursorIndexOfBalanceAmount);
              _item.setBalanceAmount(_tmpBalanceAmount);
              final int _tmpInvoiceAccountType;
              _tmpInvoiceAccountType = _cursor.getInt(_cursorIndexOfInvoiceAccountType);
              _item.setInvoiceAccountType(_tmpInvoiceAccountType);
              _result.add(_item);
          }
      return _result;
      } finally {
          _cursor.close();
          statement.release();
      }
  }


  /**
   * Appends LedgerEntryEntity rows to the list stored under their uniqueKeyFKLedger. The caller
   * must put a list in the map for every key it wants filled. Rows whose key has no list are
   * ignored, and existing list contents are kept.
   */
  private void loadLedgerEntries(final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
      final Set<String> _mapKeySet = _map.keySet();
      // An empty key set returns at once without running a query, since "IN ()" would be invalid
      // SQL.
      if (_mapKeySet.isEmpty()) {
          return;
      }
      // Too many keys for one query: fetch the map in chunks
      if (_map.size() > 999) {
          // The map is split into smaller sub-maps and loadLedgerEntriesChunk is called for each
          // one. true marks the relation as a collection of lists.
          RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadLedgerEntriesChunk(_map2));
          return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The rows below are read by position, 0 to 10, in this exact column order. Adding,
      // removing or reordering a column here means renumbering every getter below.
      _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
      final int _inputSize = _mapKeySet.size();
      // One ? is appended per key, so the argument count equals the key count.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      // Keys are bound in key-set iteration order, starting at index 1.
      for (String _item : _mapKeySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex,_item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
          // If the key column is absent from the result, the method returns with the lists
          // untouched.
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
              // A NULL foreign key cannot belong to any list, so that row is skipped.
              if (_tmpKey != null) {
                  final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
                  if (_tmpRelation != null) {
                      final LedgerEntryEntity _item_1;
                      _item_1 = new LedgerEntryEntity();
                      final long _tmpLedgerEntryId;
                      _tmpLedgerEntryId = _cursor.getLong(0);
                      _item_1.setLedgerEntryId(_tmpLedgerEntryId);
                      final double _tmpAmount;
                      _tmpAmount = _cursor.getDouble(1);
                      _item_1.setAmount(_tmpAmount);
                      final int _tmpDrCrType;
                      _tmpDrCrType = _cursor.getInt(2);
                      _item_1.setDrCrType(_tmpDrCrType);
                      final String _tmpUniqueKeyAccount;
                      if (_cursor.isNull(3)) {
                          _tmpUniqueKeyAccount = null;
                      } else {
                          _tmpUniqueKeyAccount = _cursor.getString(3);
                      }
                      _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
                      final String _tmpUniqueKeyLedgerEntry;
                      if (_cursor.isNull(4)) {
                          _tmpUniqueKeyLedgerEntry = null;
                      } else {
                          _tmpUniqueKeyLedgerEntry = _cursor.getString(4);
                      }
                      _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                      final String _tmpUniqueKeyFKLedger;
                      if (_cursor.isNull(5)) {
                          _tmpUniqueKeyFKLedger = null;
                      } else {
                          _tmpUniqueKeyFKLedger = _cursor.getString(5);
                      }
                      _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(6);
                      _item_1.setOrgId(_tmpOrgId);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(7);
                      _item_1.setEnable(_tmpEnable);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(8);
                      _item_1.setPushFlag(_tmpPushFlag);
                      final Date _tmpDeviceCreatedDate;
                      final String _tmp;
                      if (_cursor.isNull(9)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(9);
                      }
                      // deviceCreatedDate and modifiedDate are parsed by different converters.
                      // Keep each column paired with its own converter.
                      _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                      _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                      final Date _tmpModifiedDate;
                      final String _tmp_1;
                      if (_cursor.isNull(10)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(10);
                      }
                      _tmpModifiedDate = DateConverter.toDate(_tmp_1);
                      _item_1.setModifiedDate(_tmpModifiedDate);
                      _tmpRelation.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Appends LinkWithPaymentEntity rows to the list stored under their
   * uniqueKeyLinkWithAccountEntity. The caller must supply a list for every key it wants filled,
   * and rows for unknown keys are ignored.
   */
  private void loadLinkWithPayments(final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _map) {
      final Set<String> _mapKeySet = _map.keySet();
      // An empty key set returns at once without running a query.
      if (_mapKeySet.isEmpty()) {
          return;
      }
      // Too many keys for one query: fetch the map in chunks
      if (_map.size() > 999) {
          // The map is split into sub-maps and loadLinkPaymentsChunk is called for each one.
          RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadLinkPaymentsChunk(_map2));
          return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The rows below are read by position, 0 to 13, in this exact column order.
      _stringBuilder.append("SELECT `linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger` FROM `LinkWithPaymentEntity` WHERE `uniqueKeyLinkWithAccountEntity` IN (");
      final int _inputSize = _mapKeySet.size();
      // One ? is appended per key, and the keys are bound in key-set order from index 1.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : _mapKeySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex,_item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLinkWithAccountEntity");
          // If the key column is absent from the result, the method returns with the lists
          // untouched.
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
              // Rows with a NULL link key, or a key that has no list in the map, are skipped.
              if (_tmpKey != null) {
                  final ArrayList<LinkWithPaymentEntity> _tmpRelation = _map.get(_tmpKey);
                  if (_tmpRelation != null) {
                      final LinkWithPaymentEntity _item_1;
                      _item_1 = new LinkWithPaymentEntity();
                      final int _tmpLinkWithPaymentId;
                      _tmpLinkWithPaymentId = _cursor.getInt(0);
                      _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
                      final String _tmpUniqueKeyLink;
                      if (_cursor.isNull(1)) {
                          _tmpUniqueKeyLink = null;
                      } else {
                          _tmpUniqueKeyLink = _cursor.getString(1);
                      }
                      _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
                      final String _tmpUniqueKeyLinkWithAccountEntity;
                      if (_cursor.isNull(2)) {
                          _tmpUniqueKeyLinkWithAccountEntity = null;
                      } else {
                          _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(2);
                      }
                      _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
                      final String _tmpUniqueKeyFKPaymentEntity;
                      if (_cursor.isNull(3)) {
                          _tmpUniqueKeyFKPaymentEntity = null;
                      } else {
                          _tmpUniqueKeyFKPaymentEntity = _cursor.getString(3);
                      }
                      _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
                      final String _tmpUniqueKeyClientAccountEntity;
                      if (_cursor.isNull(4)) {
                          _tmpUniqueKeyClientAccountEntity = null;
                      } else {
                          _tmpUniqueKeyClientAccountEntity = _cursor.getString(4);
                      }
                      _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
                      final Date _tmpServerModifiedDate;
                      final String _tmp;
                      if (_cursor.isNull(5)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(5);
                      }
                      // serverModifiedDate and deviceCreateDate use different converters. Keep
                      // each column paired with its own converter.
                      _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp);
                      _item_1.setServerModifiedDate(_tmpServerModifiedDate);
                      final Date _tmpDeviceCreateDate;
                      final String _tmp_1;
                      if (_cursor.isNull(6)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(6);
                      }
                      _tmpDeviceCreateDate = DeviceDateConverter.toDate(_tmp_1);
                      _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
                      final int _tmpTransactionLinkType;
                      _tmpTransactionLinkType = _cursor.getInt(7);
                      _item_1.setTransactionLinkType(_tmpTransactionLinkType);
                      final double _tmpAmount;
                      _tmpAmount = _cursor.getDouble(8);
                      _item_1.setAmount(_tmpAmount);
                      final int _tmpLinkType;
                      _tmpLinkType = _cursor.getInt(9);
                      _item_1.setLinkType(_tmpLinkType);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(10);
                      _item_1.setOrgId(_tmpOrgId);
                      final int _tmpEnable;
                      _tmpEnable = _cursor.getInt(11);
                      _item_1.setEnable(_tmpEnable);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(12);
                      _item_1.setPushFlag(_tmpPushFlag);
                      final String _tmpUniqueKeyFKLedger;
                      if (_cursor.isNull(13)) {
                          _tmpUniqueKeyFKLedger = null;
                      } else {
                          _tmpUniqueKeyFKLedger = _cursor.getString(13);
                      }
                      _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                      _tmpRelation.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Appends OtherChargeEntity rows to the list stored under their uniqueKeyOtherTable. The
   * caller must supply a list for every key it wants filled, and rows for unknown keys are
   * ignored.
   */
  private void loadOtherCharges(final ArrayMap<String, ArrayList<OtherChargeEntity>> _map) {
      final Set<String> _mapKeySet = _map.keySet();
      // An empty key set returns at once without running a query.
      if (_mapKeySet.isEmpty()) {
          return;
      }
      // Too many keys for one query: fetch the map in chunks
      if (_map.size() > 999) {
          // The map is split into sub-maps and loadOtherChargesChunk is called for each one.
          RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadOtherChargesChunk(_map2));
          return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The rows below are read by position, 0 to 12, in this exact column order.
      _stringBuilder.append("SELECT `otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate` FROM `OtherChargeEntity` WHERE `uniqueKeyOtherTable` IN (");
      final int _inputSize = _mapKeySet.size();
      // One ? is appended per key, and the keys are bound in key-set order from index 1.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : _mapKeySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex,_item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyOtherTable");
          // If the key column is absent from the result, the method returns with the lists
          // untouched.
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
              // Rows with a NULL owner key, or a key that has no list in the map, are skipped.
              if (_tmpKey != null) {
                  final ArrayList<OtherChargeEntity> _tmpRelation = _map.get(_tmpKey);
                  if (_tmpRelation != null) {
                      final OtherChargeEntity _item_1;
                      _item_1 = new OtherChargeEntity();
                      final long _tmpOtherChargeId;
                      _tmpOtherChargeId = _cursor.getLong(0);
                      _item_1.setOtherChargeId(_tmpOtherChargeId);
                      final String _tmpOtherChargeName;
                      if (_cursor.isNull(1)) {
                          _tmpOtherChargeName = null;
                      } else {
                          _tmpOtherChargeName = _cursor.getString(1);
                      }
                      _item_1.setOtherChargeName(_tmpOtherChargeName);
                      final String _tmpUniqueKeyOtherCharge;
                      if (_cursor.isNull(2)) {
                          _tmpUniqueKeyOtherCharge = null;
                      } else {
                          _tmpUniqueKeyOtherCharge = _cursor.getString(2);
                      }
                      _item_1.setUniqueKeyOtherCharge(_tmpUniqueKeyOtherCharge);
                      final String _tmpUniqueKeyOtherTable;
                      if (_cursor.isNull(3)) {
                          _tmpUniqueKeyOtherTable = null;
                      } else {
                          _tmpUniqueKeyOtherTable = _cursor.getString(3);
                      }
                      _item_1.setUniqueKeyOtherTable(_tmpUniqueKeyOtherTable);
                      final String _tmpUniqueKeyLedger;
                      if (_cursor.isNull(4)) {
                          _tmpUniqueKeyLedger = null;
                      } else {
                          _tmpUniqueKeyLedger = _cursor.getString(4);
                      }
                      _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
                      final String _tmpUniqueKeyLedgerEntry;
                      if (_cursor.isNull(5)) {
                          _tmpUniqueKeyLedgerEntry = null;
                      } else {
                          _tmpUniqueKeyLedgerEntry = _cursor.getString(5);
                      }
                      _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
                      final String _tmpUniqueKeyOtherChargeAccountEntry;
                      if (_cursor.isNull(6)) {
                          _tmpUniqueKeyOtherChargeAccountEntry = null;
                      } else {
                          _tmpUniqueKeyOtherChargeAccountEntry = _cursor.getString(6);
                      }
                      _item_1.setUniqueKeyOtherChargeAccountEntry(_tmpUniqueKeyOtherChargeAccountEntry);
                      final double _tmpChargeAmount;
                      _tmpChargeAmount = _cursor.getDouble(7);
                      _item_1.setChargeAmount(_tmpChargeAmount);
                      final int _tmpTransactionType;
                      _tmpTransactionType = _cursor.getInt(8);
                      _item_1.setTransactionType(_tmpTransactionType);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(9);
                      _item_1.setOrgId(_tmpOrgId);
                      final int _tmpPushFlag;
                      _tmpPushFlag = _cursor.getInt(10);
                      _item_1.setPushFlag(_tmpPushFlag);
                      final Date _tmpDeviceCreatedDate;
                      final String _tmp;
                      if (_cursor.isNull(11)) {
                          _tmp = null;
                      } else {
                          _tmp = _cursor.getString(11);
                      }
                      // deviceCreatedDate goes through DeviceDateConverter but serverCreatedDate
                      // goes through DateConverter. Keep each column paired with its own
                      // converter.
                      _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp);
                      _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                      final Date _tmpServerCreatedDate;
                      final String _tmp_1;
                      if (_cursor.isNull(12)) {
                          _tmp_1 = null;
                      } else {
                          _tmp_1 = _cursor.getString(12);
                      }
                      _tmpServerCreatedDate = DateConverter.toDate(_tmp_1);
                      _item_1.setServerCreatedDate(_tmpServerCreatedDate);
                      _tmpRelation.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /**
   * Appends PurchaseReturnMapping rows to the list stored under their uniquePurchaseReturnId.
   * The caller must supply a list for every key it wants filled, and rows for unknown keys are
   * ignored.
   */
  private void loadPurchaseReturnMappings(final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _map) {
      final Set<String> _mapKeySet = _map.keySet();
      // An empty key set returns at once without running a query.
      if (_mapKeySet.isEmpty()) {
          return;
      }
      // Too many keys for one query: fetch the map in chunks
      if (_map.size() > 999) {
          // The map is split into sub-maps and loadPurchaseReturnMappingsChunk is called for
          // each one.
          RelationUtil.recursiveFetchArrayMap(_map, true, (_map2) -> loadPurchaseReturnMappingsChunk(_map2));
          return;
      }
      final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The rows below are read by position, 0 to 7, in this exact column order.
      _stringBuilder.append("SELECT `uniquePRMappingId`,`returnedQuantity`,`comment`,`uniquePurchaseReturnId`,`uniqueKeyPurchase`,`uniquePurchaseReturnLineItemId`,`uniquePurchaseLineItemId`,`orgId` FROM `PurchaseReturnMapping` WHERE `uniquePurchaseReturnId` IN (");
      final int _inputSize = _mapKeySet.size();
      // One ? is appended per key, and the keys are bound in key-set order from index 1.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      for (String _item : _mapKeySet) {
          if (_item == null) {
              _stmt.bindNull(_argIndex);
          } else {
              _stmt.bindString(_argIndex,_item);
          }
          _argIndex++;
      }
      final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
      try {
          final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniquePurchaseReturnId");
          // If the key column is absent from the result, the method returns with the lists
          // untouched.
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
              // Rows with a NULL return key, or a key that has no list in the map, are skipped.
              if (_tmpKey != null) {
                  final ArrayList<PurchaseReturnMapping> _tmpRelation = _map.get(_tmpKey);
                  if (_tmpRelation != null) {
                      final PurchaseReturnMapping _item_1;
                      _item_1 = new PurchaseReturnMapping();
                      final String _tmpUniquePRMappingId;
                      if (_cursor.isNull(0)) {
                          _tmpUniquePRMappingId = null;
                      } else {
                          _tmpUniquePRMappingId = _cursor.getString(0);
                      }
                      _item_1.setUniquePRMappingId(_tmpUniquePRMappingId);
                      final double _tmpReturnedQuantity;
                      _tmpReturnedQuantity = _cursor.getDouble(1);
                      _item_1.setReturnedQuantity(_tmpReturnedQuantity);
                      final String _tmpComment;
                      if (_cursor.isNull(2)) {
                          _tmpComment = null;
                      } else {
                          _tmpComment = _cursor.getString(2);
                      }
                      _item_1.setComment(_tmpComment);
                      final String _tmpUniquePurchaseReturnId;
                      if (_cursor.isNull(3)) {
                          _tmpUniquePurchaseReturnId = null;
                      } else {
                          _tmpUniquePurchaseReturnId = _cursor.getString(3);
                      }
                      _item_1.setUniquePurchaseReturnId(_tmpUniquePurchaseReturnId);
                      final String _tmpUniqueKeyPurchase;
                      if (_cursor.isNull(4)) {
                          _tmpUniqueKeyPurchase = null;
                      } else {
                          _tmpUniqueKeyPurchase = _cursor.getString(4);
                      }
                      _item_1.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                      final String _tmpUniquePurchaseReturnLineItemId;
                      if (_cursor.isNull(5)) {
                          _tmpUniquePurchaseReturnLineItemId = null;
                      } else {
                          _tmpUniquePurchaseReturnLineItemId = _cursor.getString(5);
                      }
                      _item_1.setUniquePurchaseReturnLineItemId(_tmpUniquePurchaseReturnLineItemId);
                      final String _tmpUniquePurchaseLineItemId;
                      if (_cursor.isNull(6)) {
                          _tmpUniquePurchaseLineItemId = null;
                      } else {
                          _tmpUniquePurchaseLineItemId = _cursor.getString(6);
                      }
                      _item_1.setUniquePurchaseLineItemId(_tmpUniquePurchaseLineItemId);
                      final long _tmpOrgId;
                      _tmpOrgId = _cursor.getLong(7);
                      _item_1.setOrgId(_tmpOrgId);
                      _tmpRelation.add(_item_1);
                  }
              }
          }
      } finally {
          _cursor.close();
      }
  }


  /*
   * Reads a purchase return together with every related row through the Room database held in __db.
   * All reads for one call happen inside a single transaction.
   */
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

  /*
   * Room DAO for purchase returns. Each query takes a pooled RoomSQLiteQuery and gives it back in a
   * finally block, so a statement is never reused while its cursor is still open.
   */
  private final SharedSQLiteStatement __statement;


  @Override
  public List<ReturnProductEntity> getReturnProducts(String uniqueKey, long orgId) {
    // The position of each selected column is the index read below (invoiceNo = 0 … maxPrice =
    // 20). Adding, removing or reordering a column here means renumbering those constants. The
    // WHERE tests PRM and PE columns, so a line with no mapping row or no product never returns,
    // whatever the LEFT JOINs allow. GROUP BY gives one row per purchase line item. For example,
    // two return lines mapped to the same purchase line item yield a single row, and SQLite takes
    // the ungrouped columns from one row of that group.
    final String _sql = "SELECT PRE.purchaseReturnFormatNumber AS invoiceNo, PRM.uniquePurchaseLineItemId AS uniqueKeyReturnProduct, PRPE.appliedTax, PRPE.discountAmount, PRPE.discountFlag,  PE.productName,PE.productCode,PRE.orgId AS orgId,  PRM.totalPurchaseProductQty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  PRPE.rate, PRPE.baseRate, PRPE.unit, PRPE.description, 0 AS discountPercentage, PRPE.total, PRE.createDate AS createdDate, PRE.uniqueKeyPurchaseReturn AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, PRPE.rate AS maxPrice " +
            "  FROM PurchaseReturnProductEntity PRPE" +
            " LEFT JOIN ProductEntity PE ON PRPE.uniqueKeyFKProduct = PE.uniqueKeyProduct " +
            "LEFT JOIN PurchaseReturnEntity PRE ON PRE.uniqueKeyPurchaseReturn = PRPE.uniqueKeyFKPurchaseReturn " +
            " LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseReturnLineItemId = PRPE.uniqueKeyPurchaseReturnProduct" +
            "  WHERE PRM.uniqueKeyPurchase = ? AND PE.orgId=? GROUP BY PRM.uniquePurchaseLineItemId";
    // Two arguments, bound in the order the placeholders appear: the purchase key first, then
    // orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null key binds SQL NULL, and "= NULL" never holds, so the result is an empty list rather
    // than an error.
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Room refuses to run this blocking query on a thread that holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read once, front to back, so it is not copied into memory first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These are fixed positions, not name lookups, so they depend on the exact SELECT order
      // above.
      final int _cursorIndexOfInvoiceNo = 0;
      final int _cursorIndexOfUniqueKeyReturnProduct = 1;
      final int _cursorIndexOfAppliedTax = 2;
      final int _cursorIndexOfDiscountAmount = 3;
      final int _cursorIndexOfDiscountFlag = 4;
      final int _cursorIndexOfProductName = 5;
      final int _cursorIndexOfProductCode = 6;
      final int _cursorIndexOfOrgId = 7;
      final int _cursorIndexOfTotalQty = 8;
      // availableQty and qty both come from PRM.remainingQty, so each returned line starts with
      // qty equal to what is still returnable.
      final int _cursorIndexOfAvailableQty = 9;
      final int _cursorIndexOfQty = 10;
      final int _cursorIndexOfRate = 11;
      final int _cursorIndexOfBaseRate = 12;
      final int _cursorIndexOfUnit = 13;
      final int _cursorIndexOfDescription = 14;
      // Always 0, because the query selects a literal; any percentage has to be derived by the
      // caller.
      final int _cursorIndexOfDiscountPercentage = 15;
      final int _cursorIndexOfTotal = 16;
      final int _cursorIndexOfCreatedDate = 17;
      final int _cursorIndexOfUniqueKeyInvoice = 18;
      final int _cursorIndexOfUniqueKeyFKProduct = 19;
      // maxPrice is the same value as rate and caps the return price at the original line rate.
      final int _cursorIndexOfMaxPrice = 20;
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
          _tmpAppliedTax = null;
        } else {
          _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        }
        _item.setAppliedTax(_tmpAppliedTax);
        // Primitive fields skip the isNull check. A NULL column in SQLite reads back as 0 (or
        // 0.0), so missing numbers become zero, not null.
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // createDate is stored as text and parsed with DateConverter. Its format must match
        // whatever wrote the column.
        _tmpCreatedDate = DateConverter.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<PurchaseReturnAllData> getAllDetailsByIds(List<String> uniqueKey) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN(");
    // A null list still produces one placeholder, bound to NULL below. "IN(NULL)" matches nothing,
    // so the result is empty.
    final int _inputSize = uniqueKey == null ? 1 : uniqueKey.size();
    // For example, three keys build "IN(?,?,?)" and bind arguments 1 to 3. An empty list builds
    // "IN()", which SQLite accepts and which matches nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, or binding past it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKey) {
        // A null element binds NULL and matches no row. The other keys still match.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The parent rows and all twelve relation loads run in one transaction, so they read the same
    // state of the database.
    __db.beginTransaction();
    try {
      // Passing true lets Room copy the rows into memory. The cursor is walked twice, with
      // relation queries run in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Columns are looked up by name because of SELECT *. A renamed or missing column throws
        // here instead of returning wrong data.
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        // The account relation is keyed by uniqueKeyFKPurchaseReturnAccountKey, not by
        // uniqueKeyFKAccount.
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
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
        // One map per relation, keyed by the column that links it. Single-valued relations hold a
        // placeholder until loaded. List relations hold a list that the loader appends to.
        final ArrayMap<String, ClientEntity> _collectionSale = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccount = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProducts = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxes = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherCharges = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntry = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkGivenPayment = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOff = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // First pass: collect the distinct link keys only. No result objects are built yet.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // A null value is a placeholder for the loader to replace. Rows that share a client
            // key share one entry, which is loaded once.
            _collectionSale.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccount.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // The containsKey guard creates the list only once per key, so every row with that key
          // reads the same list.
          if (_tmpKey_2 != null && ! _collectionPurchaseProducts.containsKey(_tmpKey_2)) {
            _collectionPurchaseProducts.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null && ! _collectionTaxes.containsKey(_tmpKey_3)) {
            _collectionTaxes.put(_tmpKey_3, new ArrayList<TaxEntity>());
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null && ! _collectionOtherCharges.containsKey(_tmpKey_4)) {
            _collectionOtherCharges.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
          }
          final String _tmpKey_5;
          // Ledger and ledger entries are keyed by the ledger key. Every other relation except
          // client and account is keyed by the return's own key.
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
          if (_tmpKey_6 != null && ! _collectionLedgerEntry.containsKey(_tmpKey_6)) {
            _collectionLedgerEntry.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null && ! _collectionLinkGivenPayment.containsKey(_tmpKey_7)) {
            _collectionLinkGivenPayment.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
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
            _collectionRoundOff.put(_tmpKey_9, null);
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null && ! _collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
            _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null && ! _collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
            _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
          }
        }
        // Rewind to before the first row, so the second moveToNext loop starts again at row one.
        _cursor.moveToPosition(-1);
        // The loaders fill these maps in place and must all finish before the second pass reads
        // them.
        loadClients(_collectionSale);
        loadAccounts(_collectionPurchaseAccount);
        loadProductsByReturnKeys(_collectionPurchaseProducts);
        loadTaxes(_collectionTaxes);
        loadOtherCharges(_collectionOtherCharges);
        loadLedgers(_collectionLedger);
        loadLedgerEntries(_collectionLedgerEntry);
        loadLinkWithPayments(_collectionLinkGivenPayment);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOff);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        // The second pass builds one result per parent row, so the row count sizes the list.
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseEntity;
          // The entity is null only when every column is NULL. A single non-null column is enough
          // to build it.
          final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfPurchaseReturnId)
              && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber)
              && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)
              && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)
              && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)
              && _cursor.isNull(_cursorIndexOfCreateDate)
              && _cursor.isNull(_cursorIndexOfAmount)
              && _cursor.isNull(_cursorIndexOfProductAmount)
              && _cursor.isNull(_cursorIndexOfBalance)
              && _cursor.isNull(_cursorIndexOfOrgId)
              && _cursor.isNull(_cursorIndexOfEnable)
              && _cursor.isNull(_cursorIndexOfPushFlag)
              && _cursor.isNull(_cursorIndexOfDeviceCreatedDate)
              && _cursor.isNull(_cursorIndexOfServerModifiedDate)
              && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)
              && _cursor.isNull(_cursorIndexOfUserCustomFields)
              && _cursor.isNull(_cursorIndexOfHeaderInvoice)
              && _cursor.isNull(_cursorIndexOfFooterInvoice)
              && _cursor.isNull(_cursorIndexOfNotes)
              && _cursor.isNull(_cursorIndexOfDiscountOnFlag)
              && _cursor.isNull(_cursorIndexOfTermAndCondition)
              && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable);
          if (_tmpIsNull) {
            _tmpPurchaseEntity = null;
          } else {
            _tmpPurchaseEntity = new PurchaseReturnEntity();
            final long _tmpPurchaseReturnId;
            // Numeric and flag columns are read without a null check, so NULL becomes 0 here.
            _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
            _tmpPurchaseEntity.setPurchaseReturnId(_tmpPurchaseReturnId);
            final String _tmpPurchaseFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseFormatNumber = null;
            } else {
              _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
            }
            _tmpPurchaseEntity.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
            final String _tmpPurchaseReturnFormatNumber;
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnFormatNumber = null;
            } else {
              _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
            }
            _tmpPurchaseEntity.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
            final String _tmpUniqueKeyPurchaseReturn;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpUniqueKeyPurchaseReturn = null;
            } else {
              _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
            }
            _tmpPurchaseEntity.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
            final String _tmpUniqueKeyFKAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpUniqueKeyFKAccount = null;
            } else {
              _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
            }
            _tmpPurchaseEntity.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
            final String _tmpUniqueKeyFKClient;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpUniqueKeyFKClient = null;
            } else {
              _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
            }
            _tmpPurchaseEntity.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _tmpPurchaseEntity.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
            } else {
              _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
            }
            _tmpPurchaseEntity.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
            final Date _tmpCreateDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.toDate(_tmp_1);
            _tmpPurchaseEntity.setCreateDate(_tmpCreateDate);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseEntity.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseEntity.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseEntity.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseEntity.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseEntity.setPushFlag(_tmpPushFlag);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // Each date column has its own converter. createDate, deviceCreatedDate and
            // serverModifiedDate must each be written in the matching format.
            _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_2);
            _tmpPurchaseEntity.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerModifiedDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_3);
            _tmpPurchaseEntity.setServerModifiedDate(_tmpServerModifiedDate);
            final String _tmpUniqueFKPurchaseEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpUniqueFKPurchaseEntity = null;
            } else {
              _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
            }
            _tmpPurchaseEntity.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
            final String _tmpUserCustomFields;
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpUserCustomFields = null;
            } else {
              _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
            }
            _tmpPurchaseEntity.setUserCustomFields(_tmpUserCustomFields);
            final String _tmpHeaderInvoice;
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpHeaderInvoice = null;
            } else {
              _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
            }
            _tmpPurchaseEntity.setHeaderInvoice(_tmpHeaderInvoice);
            final String _tmpFooterInvoice;
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpFooterInvoice = null;
            } else {
              _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
            }
            _tmpPurchaseEntity.setFooterInvoice(_tmpFooterInvoice);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _tmpPurchaseEntity.setNotes(_tmpNotes);
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseEntity.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseEntity.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // The flag is stored as an integer. Any non-zero value means true.
            _tmpInvoiceProductAvailable = _tmp_4 != 0;
            _tmpPurchaseEntity.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          }
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          final ClientEntity _tmpClientEntity;
          if (_tmpKey_12 != null) {
            // This stays null if the client loader found no row for the key, because the
            // placeholder is never replaced.
            _tmpClientEntity = _collectionSale.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccount);
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountEntity = _collectionPurchaseAccount.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductsCollection;
          if (_tmpKey_14 != null) {
            // This is never null, since the first pass made a list for every non-null key.
            _tmpPurchaseProductsCollection = _collectionPurchaseProducts.get(_tmpKey_14);
          } else {
            // Rows with no key get their own empty list instead of null.
            _tmpPurchaseProductsCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxes.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherCharges.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final LedgerEntity _tmpLedgerEntity;
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedger.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection;
          if (_tmpKey_18 != null) {
            // Returns that share a ledger key receive the same list instance, not copies.
            _tmpLedgerEntryCollection = _collectionLedgerEntry.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
          }
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkGivenPayment.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final DiscountEntity _tmpDiscountEntity;
          if (_tmpKey_20 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final RoundOffEntity _tmpRoundOffEntity;
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntity = _collectionRoundOff.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
          if (_tmpKey_22 != null) {
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          } else {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          final ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection;
          if (_tmpKey_23 != null) {
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductsCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are assigned as fields directly, not through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row has been mapped. An exception skips it, and endTransaction
        // then does not commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Always runs, whether the method returns or throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }


  @Override
  public double getTotalAmount(String uniquekey, long orgId) {
    // NULL amounts count as 0 inside the sum. For example, 100.0, NULL and 25.5 give 125.5. With
    // no matching rows SUM itself is NULL.
    final String _sql = "SELECT SUM(CASE WHEN amount IS NULL THEN 0 ELSE amount END) FROM PurchaseReturnEntity WHERE orgId=? AND uniqueFKPurchaseEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId binds first and the key second, matching placeholder order in the SQL, which is the
    // reverse of the parameter order.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniquekey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquekey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // A NULL sum reads back as 0.0, so no matches and a null key both return 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /*
   * DAO responsible for managing purchase return data and their
   * related details such as products, taxes, discounts, ledger entries,
   * payments, attachments, and round offs.
   */
  private final SharedSQLiteStatement statementAdapter;

  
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


  /*
   * Read and write access for purchase returns. Each read turns cursor rows into entities by column
   * name, and each write runs inside the `e()` … `F()` … `j()` bracket on `__db`.
   */
  @Override
  public List<PurchaseReturnAllData> getDetailsByNumber(String number) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
    int _argIndex = 1;
    if (number == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, number);
    }
    // The `e()` call comes before the cursor is opened. The outer finally pairs it with `j()`, so
    // `j()` runs even if building a row throws.
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
        // Single-valued relations start as key-to-null placeholders. List relations start as
        // key-to-empty-list. A loader that finds nothing leaves these defaults, so a missing
        // client stays null and a missing tax set stays an empty list.
        final androidx.collection.ArrayMap<String, ClientEntity> _collectionClientEntity = new androidx.collection.ArrayMap<String, ClientEntity>();
        final androidx.collection.ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new androidx.collection.ArrayMap<String, AccountsEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new androidx.collection.ArrayMap<String, ArrayList<TaxEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new androidx.collection.ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final androidx.collection.ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new androidx.collection.ArrayMap<String, LedgerEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new androidx.collection.ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final androidx.collection.ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new androidx.collection.ArrayMap<String, DiscountEntity>();
        final androidx.collection.ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new androidx.collection.ArrayMap<String, RoundOffEntity>();
        final androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new androidx.collection.ArrayMap<String, ArrayList<AttachmentEntity>>();
        final androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new androidx.collection.ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // Collect the relation keys first so related rows can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          // Each block skips a null key, so rows with no client, account or ledger add nothing to
          // be loaded. `containsKey` keeps a key shared by several rows to one entry and one
          // lookup.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            if (!_collectionClientEntity.containsKey(_tmpKey)) {
              _collectionClientEntity.put(_tmpKey, null);
            }
          }
          final String _tmpKey_1;
          // The account relation is keyed by `uniqueKeyFKPurchaseReturnAccountKey`, not by
          // `uniqueKeyFKAccount`. Keep this in step with the lookup in the second pass.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPurchaseAccountEntity.containsKey(_tmpKey_1)) {
              _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionPurchaseProductEntities.containsKey(_tmpKey_2)) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
          // Both the ledger and its entries are keyed by `uniqueKeyFKLedger`. Every other list
          // relation here is keyed by the return's own unique key.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_5 != null) {
            if (!_collectionLedgerEntity.containsKey(_tmpKey_5)) {
              _collectionLedgerEntity.put(_tmpKey_5, null);
            }
          }
          final String _tmpKey_6;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_6 = null;
          } else {
            _tmpKey_6 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_8 != null) {
            if (!_collectionDiscountEntity.containsKey(_tmpKey_8)) {
              _collectionDiscountEntity.put(_tmpKey_8, null);
            }
          }
          final String _tmpKey_9;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_9 = null;
          } else {
            _tmpKey_9 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_9 != null) {
            if (!_collectionRoundOffEntity.containsKey(_tmpKey_9)) {
              _collectionRoundOffEntity.put(_tmpKey_9, null);
            }
          }
          final String _tmpKey_10;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_10 = null;
          } else {
            _tmpKey_10 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_10 != null) {
            if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row. Without it the first loop leaves the cursor past the
        // end, and the second `moveToNext` loop would return an empty list even when rows matched.
        _cursor.moveToPosition(-1);
        // These loads must all finish before the second pass, because that pass only reads from
        // the maps. Each loader receives every distinct key at once. For example, 3 rows sharing
        // one client key cause a single client lookup.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionPurchaseAccountEntity);
        loadProductsByReturnKeys(_collectionPurchaseProductEntities);
        loadTaxes(_collectionTaxEntities);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinkWithPayments(_collectionLinkWithPaymentEntities);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOffEntity);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          // The entity is set to null only when all 25 columns are NULL. A row with any non-null
          // column gets a `PurchaseReturnEntity`.
          if (! (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable))) {
            final PurchaseReturnEntity _tmpPurchaseReturnEntity_1;
            _tmpPurchaseReturnEntity_1 = new PurchaseReturnEntity();
            // The numeric columns (id, amount, productAmount, balance, orgId, enable, pushFlag,
            // discountOnFlag) are read without an `isNull` check, unlike the text columns.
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
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            // A NULL `createDate` passes null to the converter. The same applies to the device and
            // server dates below.
            _tmpPurchaseReturnEntity_1.setCreateDate(DateConverter.fromString(_tmp_3));
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _tmpPurchaseReturnEntity_1.setAmount(_tmpAmount);
            final double _tmpProductAmount;
            _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
            _tmpPurchaseReturnEntity_1.setProductAmount(_tmpProductAmount);
            final double _tmpBalance;
            _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
            _tmpPurchaseReturnEntity_1.setBalance(_tmpBalance);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpPurchaseReturnEntity_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpPurchaseReturnEntity_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpPurchaseReturnEntity_1.setPushFlag(_tmpPushFlag);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity_1.setDeviceCreatedDate(DeviceDateConverter.fromString(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity_1.setServerModifiedDate(ServerDateConverter.fromString(_tmp_5));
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
            final int _tmpDiscountOnFlag;
            _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
            _tmpPurchaseReturnEntity_1.setDiscountOnFlag(_tmpDiscountOnFlag);
            final String _tmpTermAndCondition;
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpTermAndCondition = null;
            } else {
              _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
            }
            _tmpPurchaseReturnEntity_1.setTermAndCondition(_tmpTermAndCondition);
            final boolean _tmpInvoiceProductAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any non-zero stored value means true. For example, 1 and 2 both give true, and only
            // 0 gives false.
            _tmpInvoiceProductAvailable = _tmp_6 != 0;
            _tmpPurchaseReturnEntity_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
            _tmpPurchaseReturnEntity = _tmpPurchaseReturnEntity_1;
          } else  {
            _tmpPurchaseReturnEntity = null;
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          // A null client key skips the lookup and gives a null client. A key the loader did not
          // fill also comes back as null from the placeholder entry.
          if (_tmpKey_12 != null) {
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // Rows that share the same return key receive the same `ArrayList` instance from the
          // map. Changing one row's list changes it for the others too.
          if (_tmpKey_14 != null) {
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          } else {
            // With no return key, each row gets its own new empty list, never null.
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_20 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_22 != null) {
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          } else {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_23 != null) {
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // The attachment and mapping lists are assigned to public fields directly. The other
          // relations go through setters.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row is built. An exception skips straight to the finally
        // blocks.
        __db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }


  @Override
  public double getTotalTax(String uniqueKeyFKAccount, long orgId) {
    // The LEFT JOIN keeps returns that have no `InvoiceBalanceView` row. For such a return
    // `paidAmount` is NULL, so the SQL subtraction and round also give NULL, not the full amount.
    final String _sql = "SELECT round(PE.amount - IBV.paidAmount, 2) AS balance FROM PurchaseReturnEntity AS PE LEFT JOIN InvoiceBalanceView AS IBV ON PE.uniqueKeyPurchaseReturn = IBV.uniqueInvoiceKey WHERE PE.orgId=? AND PE.uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    // Index 1 is `orgId` and index 2 is the key, matching the order of the placeholders in the
    // SQL.
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (uniqueKeyFKAccount == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, uniqueKeyFKAccount);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final double _result;
      // No matching return gives 0.0. If the join yields several rows, only the first one is read.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<String> getIdsByKeys(List<String> keys, long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still takes one placeholder, bound below through `g0`. SQL `IN (NULL)` matches
    // no row, so the result is empty.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The orgId parameter comes after all key placeholders. For example, 3 keys give 4 arguments,
    // with orgId bound at index 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
    int _argIndex = 1;
    if (keys == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : keys) {
        // A null element is bound through `g0`, and `_argIndex` still advances so the later keys
        // stay aligned with their placeholders.
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      // A row whose key column is NULL adds a null string to the result instead of being skipped.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deleteByIds(List<String> ids) {
    __db.d();
    // The placeholder count depends on the list size, so the SQL is rebuilt and compiled on every
    // call.
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.g(_sql);
    // All arguments are bound before `e()`. Only the `o()` call and `F()` sit inside the try, so
    // `j()` pairs with `e()`.
    int _argIndex = 1;
    // A null list binds a single argument through `g0`. `IN (NULL)` matches nothing, so no rows
    // are deleted.
    if (ids == null) {
      _stmt.g0(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.g0(_argIndex);
        } else {
          _stmt.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.e();
    try {
      // The int returned by `o()` is dropped, so callers cannot tell how many rows were removed.
      _stmt.o();
      __db.F();
    } finally {
      __db.j();
    }
  }


  @Override
  public void insertMappings(List<PurchaseReturnMapping> mappings) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfPurchaseReturnMapping.j(mappings);
      __db.F();
    } finally {
      __db.j();
    }
  }


  @Override
  public int countByNumber(String number) {
    __db.d();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReturnByKey.b();
    int _argIndex = 1;
    if (number == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, number);
    }
    // `h(_stmt)` is in the outer finally, so the borrowed statement is handed back even when `o()`
    // or the inner bracket throws.
    try {
      __db.e();
      try {
        final int _result = _stmt.o();
        __db.F();
        return _result;
      } finally {
        __db.j();
      }
    } finally {
      __preparedStmtOfDeleteReturnByKey.h(_stmt);
    }
  }


  @Override
  public int countByNumberAndOrg(String client, long orgId) {
    // `%` and `_` inside `client` act as wildcards. A null `client` makes `LIKE` yield NULL, so
    // nothing is counted. The CASE treats a return with no links as having paid 0. For example,
    // amount 500 with links of 200 and 300 gives 0 and is excluded, while a single link of 200
    // leaves 300 and is counted.
    final String _sql = "SELECT COUNT(*) FROM (SELECT uniqueKeyPurchaseReturn FROM PurchaseReturnEntity AS SE LEFT JOIN LinkWithPaymentEntity AS LPE ON SE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SE.orgId=? AND SE.uniqueKeyFKClient LIKE ? GROUP BY SE.uniqueKeyPurchaseReturn HAVING SE.amount - SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) > 0) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
    int _argIndex = 1;
    _statement.A(_argIndex, orgId);
    _argIndex = 2;
    if (client == null) {
      _statement.g0(_argIndex);
    } else {
      _statement.l(_argIndex, client);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _result;
      // `COUNT(*)` always returns one row. The 0 fallback applies only if the cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Every write here checks __db with d() first, calls e() before executing, and calls j() in a
   * finally block.
   */
  private final SharedSQLiteStatement deleteAllMappingsStatement;


  private final SharedSQLiteStatement deleteByKeyStatement;


  private final SharedSQLiteStatement deleteAllProductsStatement;


  /**
   * Deletes by a single unique key bound at position 1; a null key goes through g0 instead of l.
   */
  @Override
  public void deleteByUniqueKey(final String uniqueKey) {
    __db.d();
    final SupportSQLiteStatement _stmt = entityAdapter.b();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, uniqueKey);
    }
    // The outer finally always returns the statement through h(), even when o() or the inner calls
    // throw; the inner finally always calls j() after e().
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      entityAdapter.h(_stmt);
    }
  }


  /**
   * Deletes by purchase return format number through a statement with two parameters, both set
   * from the one argument.
   */
  @Override
  public void deleteByNumber(final String purchaseReturnFormatNumber) {
    __db.d();
    final SupportSQLiteStatement _stmt = deleteByKeyStatement.b();
    int _argIndex = 1;
    if (purchaseReturnFormatNumber == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, purchaseReturnFormatNumber);
    }
    // The statement takes the same number twice, at positions 1 and 2; both must be bound, and a
    // null number takes the null branch at both positions.
    _argIndex = 2;
    if (purchaseReturnFormatNumber == null) {
      _stmt.g0(_argIndex);
    } else {
      _stmt.l(_argIndex, purchaseReturnFormatNumber);
    }
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteByKeyStatement.h(_stmt);
    }
  }


  /**
   * Runs the parameterless statement in deleteAllProductsStatement, with the same e()/j() and h()
   * structure as the other writes.
   */
  @Override
  public void clearAll() {
    __db.d();
    final SupportSQLiteStatement _stmt = deleteAllProductsStatement.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteAllProductsStatement.h(_stmt);
    }
  }


  /**
   * Runs the parameterless statement in deleteAllMappingsStatement; the statement is always
   * returned through h(), whether or not it succeeds.
   */
  @Override
  public void clearMappings() {
    __db.d();
    final SupportSQLiteStatement _stmt = deleteAllMappingsStatement.b();
    try {
      __db.e();
      try {
        _stmt.o();
        __db.F();
      } finally {
        __db.j();
      }
    } finally {
      deleteAllMappingsStatement.h(_stmt);
    }
  }


  /**
   * Inserts one mapping through the adapter; F() runs only if k() returns normally, and j() runs
   * either way.
   */
  @Override
  public void insertMapping(final PurchaseReturnMapping purchaseReturnMapping) {
    __db.d();
    __db.e();
    try {
      purchaseReturnMappingInsertionAdapter.k(purchaseReturnMapping);
      __db.F();
    } finally {
      __db.j();
    }
  }


  /**
   * Reads the filtered purchase returns with every related entity and list attached; the read runs
   * inside the same e()/j() pair as the two cursor passes and the loaders.
   */
  @Override
  public List<PurchaseReturnAllData> getAllDetails() {
    // Only rows whose uniqueKeyPurchaseReturn is null or empty are returned, so many child lookups
    // below run with a null key and fall back to empty lists or null.
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IS NULL OR uniqueKeyPurchaseReturn = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
    __db.d();
    __db.e();
    try {
      final Cursor _cursor = DBUtil.b(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
        final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
        final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
        final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
        final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
        final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
        final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
        final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
        final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
        final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
        final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
        final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
        final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
        final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
        final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
        final ArrayMap<String, ClientEntity> _collectionClientEntity = new ArrayMap<String, ClientEntity>();
        final ArrayMap<String, AccountsEntity> _collectionPurchaseAccountEntity = new ArrayMap<String, AccountsEntity>();
        final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> _collectionPurchaseProductEntities = new ArrayMap<String, ArrayList<PurchaseReturnProductEntity>>();
        final ArrayMap<String, ArrayList<TaxEntity>> _collectionTaxEntities = new ArrayMap<String, ArrayList<TaxEntity>>();
        final ArrayMap<String, ArrayList<OtherChargeEntity>> _collectionOtherChargeEntities = new ArrayMap<String, ArrayList<OtherChargeEntity>>();
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> _collectionLinkWithPaymentEntities = new ArrayMap<String, ArrayList<LinkWithPaymentEntity>>();
        final ArrayMap<String, DiscountEntity> _collectionDiscountEntity = new ArrayMap<String, DiscountEntity>();
        final ArrayMap<String, RoundOffEntity> _collectionRoundOffEntity = new ArrayMap<String, RoundOffEntity>();
        final ArrayMap<String, ArrayList<AttachmentEntity>> _collectionPurchaseAttachmentList = new ArrayMap<String, ArrayList<AttachmentEntity>>();
        final ArrayMap<String, ArrayList<PurchaseReturnMapping>> _collectionPurchaseReturnProductMapping = new ArrayMap<String, ArrayList<PurchaseReturnMapping>>();
        // First pass: collect the keys of all related rows so they can be loaded in bulk
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey != null) {
            // Single-valued relations are seeded with a null value; the entry stays null unless
            // the loader below puts an entity there.
            _collectionClientEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_1 != null) {
            _collectionPurchaseAccountEntity.put(_tmpKey_1, null);
          }
          final String _tmpKey_2;
          // The same key column feeds every relation keyed on the purchase return itself; only a
          // null key is skipped, so such rows add nothing to any map.
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_2 != null) {
            // The containsKey check means rows that share a key also share one list; a second row
            // with the same key must not replace the list already seeded for the first.
            if (!_collectionPurchaseProductEntities.containsKey(_tmpKey_2)) {
              _collectionPurchaseProductEntities.put(_tmpKey_2, new ArrayList<PurchaseReturnProductEntity>());
            }
          }
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_3 != null) {
            if (!_collectionTaxEntities.containsKey(_tmpKey_3)) {
              _collectionTaxEntities.put(_tmpKey_3, new ArrayList<TaxEntity>());
            }
          }
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_4 != null) {
            if (!_collectionOtherChargeEntities.containsKey(_tmpKey_4)) {
              _collectionOtherChargeEntities.put(_tmpKey_4, new ArrayList<OtherChargeEntity>());
            }
          }
          final String _tmpKey_5;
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
          if (_tmpKey_6 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_6)) {
              _collectionLedgerEntryEntity.put(_tmpKey_6, new ArrayList<LedgerEntryEntity>());
            }
          }
          final String _tmpKey_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_7 = null;
          } else {
            _tmpKey_7 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_7 != null) {
            if (!_collectionLinkWithPaymentEntities.containsKey(_tmpKey_7)) {
              _collectionLinkWithPaymentEntities.put(_tmpKey_7, new ArrayList<LinkWithPaymentEntity>());
            }
          }
          final String _tmpKey_8;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_8 = null;
          } else {
            _tmpKey_8 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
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
          if (_tmpKey_10 != null) {
            if (!_collectionPurchaseAttachmentList.containsKey(_tmpKey_10)) {
              _collectionPurchaseAttachmentList.put(_tmpKey_10, new ArrayList<AttachmentEntity>());
            }
          }
          final String _tmpKey_11;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_11 = null;
          } else {
            _tmpKey_11 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_11 != null) {
            if (!_collectionPurchaseReturnProductMapping.containsKey(_tmpKey_11)) {
              _collectionPurchaseReturnProductMapping.put(_tmpKey_11, new ArrayList<PurchaseReturnMapping>());
            }
          }
        }
        // Rewinds to before the first row so the second loop's moveToNext starts again at row one;
        // without this the second loop reads nothing and the result is always empty.
        _cursor.moveToPosition(-1);
        // The loaders run after every key is gathered and before any row is built, so each
        // relation type is fetched once for the whole result instead of once per row.
        loadClients(_collectionClientEntity);
        loadAccounts(_collectionPurchaseAccountEntity);
        loadProductsByReturnKeys(_collectionPurchaseProductEntities);
        loadTaxes(_collectionTaxEntities);
        loadOtherCharges(_collectionOtherChargeEntities);
        loadLedgers(_collectionLedgerEntity);
        loadLedgerEntries(_collectionLedgerEntryEntity);
        loadLinkWithPayments(_collectionLinkWithPaymentEntities);
        loadDiscounts(_collectionDiscountEntity);
        loadRoundOffsByOtherKeys(_collectionRoundOffEntity);
        loadAttachments(_collectionPurchaseAttachmentList);
        loadPurchaseReturnMappings(_collectionPurchaseReturnProductMapping);
        // Second pass: build each result row together with its loaded relations
        final List<PurchaseReturnAllData> _result = new ArrayList<PurchaseReturnAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PurchaseReturnAllData _item;
          final PurchaseReturnEntity _tmpPurchaseReturnEntity;
          final boolean _tmp;
          // The entity is left null only when every selected column is null; if even one column
          // has a value, a full entity is built and absent columns get defaults.
          if (_cursor.isNull(_cursorIndexOfPurchaseReturnId) && _cursor.isNull(_cursorIndexOfPurchaseFormatNumber) && _cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber) && _cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyFKClient) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfProductAmount) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity) && _cursor.isNull(_cursorIndexOfUserCustomFields) && _cursor.isNull(_cursorIndexOfHeaderInvoice) && _cursor.isNull(_cursorIndexOfFooterInvoice) && _cursor.isNull(_cursorIndexOfNotes) && _cursor.isNull(_cursorIndexOfDiscountOnFlag) && _cursor.isNull(_cursorIndexOfTermAndCondition) && _cursor.isNull(_cursorIndexOfInvoiceProductAvailable)) {
            _tmpPurchaseReturnEntity = null;
          } else {
            _tmpPurchaseReturnEntity = new PurchaseReturnEntity();
            // Numeric and flag columns are read without a null check, unlike the string columns,
            // so the entity gets whatever the cursor returns for a null there.
            _tmpPurchaseReturnEntity.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
            if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
              _tmpPurchaseReturnEntity.setPurchaseFormatNumber(null);
            } else {
              _tmpPurchaseReturnEntity.setPurchaseFormatNumber(_cursor.getString(_cursorIndexOfPurchaseFormatNumber));
            }
            if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
              _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(null);
            } else {
              _tmpPurchaseReturnEntity.setPurchaseReturnFormatNumber(_cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
              _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyPurchaseReturn(_cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKClient(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKClient(_cursor.getString(_cursorIndexOfUniqueKeyFKClient));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            }
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
              _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(_cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey));
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpPurchaseReturnEntity.setCreateDate(DateConverter.toDate(_tmp_1));
            _tmpPurchaseReturnEntity.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPurchaseReturnEntity.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
            _tmpPurchaseReturnEntity.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
            _tmpPurchaseReturnEntity.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPurchaseReturnEntity.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPurchaseReturnEntity.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpPurchaseReturnEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpPurchaseReturnEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmp_3));
            if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
              _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(null);
            } else {
              _tmpPurchaseReturnEntity.setUniqueFKPurchaseEntity(_cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity));
            }
            if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
              _tmpPurchaseReturnEntity.setUserCustomFields(null);
            } else {
              _tmpPurchaseReturnEntity.setUserCustomFields(_cursor.getString(_cursorIndexOfUserCustomFields));
            }
            if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
              _tmpPurchaseReturnEntity.setHeaderInvoice(null);
            } else {
              _tmpPurchaseReturnEntity.setHeaderInvoice(_cursor.getString(_cursorIndexOfHeaderInvoice));
            }
            if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
              _tmpPurchaseReturnEntity.setFooterInvoice(null);
            } else {
              _tmpPurchaseReturnEntity.setFooterInvoice(_cursor.getString(_cursorIndexOfFooterInvoice));
            }
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpPurchaseReturnEntity.setNotes(null);
            } else {
              _tmpPurchaseReturnEntity.setNotes(_cursor.getString(_cursorIndexOfNotes));
            }
            _tmpPurchaseReturnEntity.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
            if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
              _tmpPurchaseReturnEntity.setTermAndCondition(null);
            } else {
              _tmpPurchaseReturnEntity.setTermAndCondition(_cursor.getString(_cursorIndexOfTermAndCondition));
            }
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
            // Any nonzero stored value counts as true, not just 1.
            _tmp = _tmp_4 != 0;
            _tmpPurchaseReturnEntity.setInvoiceProductAvailable(_tmp);
          }
          final ClientEntity _tmpClientEntity;
          final String _tmpKey_12;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
            _tmpKey_12 = null;
          } else {
            _tmpKey_12 = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
          }
          if (_tmpKey_12 != null) {
            // Single relations, unlike lists, come out null both when the key is null and when the
            // loader left the seeded entry empty.
            _tmpClientEntity = _collectionClientEntity.get(_tmpKey_12);
          } else {
            _tmpClientEntity = null;
          }
          final AccountsEntity _tmpPurchaseAccountEntity;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
          }
          if (_tmpKey_13 != null) {
            _tmpPurchaseAccountEntity = _collectionPurchaseAccountEntity.get(_tmpKey_13);
          } else {
            _tmpPurchaseAccountEntity = null;
          }
          final ArrayList<PurchaseReturnProductEntity> _tmpPurchaseProductEntitiesCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          // List relations are never null in the result: a null key gets a fresh empty list, and a
          // non-null key finds the list seeded in the first pass.
          if (_tmpKey_14 != null) {
            // Rows with the same key get the same list object here, so changing one row's list
            // also changes what the other row sees.
            _tmpPurchaseProductEntitiesCollection = _collectionPurchaseProductEntities.get(_tmpKey_14);
          } else {
            _tmpPurchaseProductEntitiesCollection = new ArrayList<PurchaseReturnProductEntity>();
          }
          final ArrayList<TaxEntity> _tmpTaxEntitiesCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_15 != null) {
            _tmpTaxEntitiesCollection = _collectionTaxEntities.get(_tmpKey_15);
          } else {
            _tmpTaxEntitiesCollection = new ArrayList<TaxEntity>();
          }
          final ArrayList<OtherChargeEntity> _tmpOtherChargeEntitiesCollection;
          final String _tmpKey_16;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_16 = null;
          } else {
            _tmpKey_16 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_16 != null) {
            _tmpOtherChargeEntitiesCollection = _collectionOtherChargeEntities.get(_tmpKey_16);
          } else {
            _tmpOtherChargeEntitiesCollection = new ArrayList<OtherChargeEntity>();
          }
          final LedgerEntity _tmpLedgerEntity;
          final String _tmpKey_17;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_17 = null;
          } else {
            _tmpKey_17 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_17 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_17);
          } else {
            _tmpLedgerEntity = null;
          }
          final ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection;
          final String _tmpKey_18;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpKey_18 = null;
          } else {
            _tmpKey_18 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          }
          if (_tmpKey_18 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_18);
          } else {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          final ArrayList<LinkWithPaymentEntity> _tmpLinkWithPaymentEntitiesCollection;
          final String _tmpKey_19;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_19 = null;
          } else {
            _tmpKey_19 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_19 != null) {
            _tmpLinkWithPaymentEntitiesCollection = _collectionLinkWithPaymentEntities.get(_tmpKey_19);
          } else {
            _tmpLinkWithPaymentEntitiesCollection = new ArrayList<LinkWithPaymentEntity>();
          }
          final DiscountEntity _tmpDiscountEntity;
          final String _tmpKey_20;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_20 = null;
          } else {
            _tmpKey_20 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_20 != null) {
            _tmpDiscountEntity = _collectionDiscountEntity.get(_tmpKey_20);
          } else {
            _tmpDiscountEntity = null;
          }
          final RoundOffEntity _tmpRoundOffEntity;
          final String _tmpKey_21;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_21 = null;
          } else {
            _tmpKey_21 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_21 != null) {
            _tmpRoundOffEntity = _collectionRoundOffEntity.get(_tmpKey_21);
          } else {
            _tmpRoundOffEntity = null;
          }
          final ArrayList<AttachmentEntity> _tmpPurchaseAttachmentListCollection;
          final String _tmpKey_22;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_22 = null;
          } else {
            _tmpKey_22 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_22 != null) {
            _tmpPurchaseAttachmentListCollection = _collectionPurchaseAttachmentList.get(_tmpKey_22);
          } else {
            _tmpPurchaseAttachmentListCollection = new ArrayList<AttachmentEntity>();
          }
          final ArrayList<PurchaseReturnMapping> _tmpPurchaseReturnProductMappingCollection;
          final String _tmpKey_23;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
            _tmpKey_23 = null;
          } else {
            _tmpKey_23 = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
          }
          if (_tmpKey_23 != null) {
            _tmpPurchaseReturnProductMappingCollection = _collectionPurchaseReturnProductMapping.get(_tmpKey_23);
          } else {
            _tmpPurchaseReturnProductMappingCollection = new ArrayList<PurchaseReturnMapping>();
          }
          _item = new PurchaseReturnAllData();
          _item.setPurchaseReturnEntity(_tmpPurchaseReturnEntity);
          _item.setClientEntity(_tmpClientEntity);
          _item.setPurchaseAccountEntity(_tmpPurchaseAccountEntity);
          _item.setPurchaseProductEntities(_tmpPurchaseProductEntitiesCollection);
          _item.setTaxEntities(_tmpTaxEntitiesCollection);
          _item.setOtherChargeEntities(_tmpOtherChargeEntitiesCollection);
          _item.setLedgerEntity(_tmpLedgerEntity);
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _item.setLinkWithPaymentEntities(_tmpLinkWithPaymentEntitiesCollection);
          _item.setDiscountEntity(_tmpDiscountEntity);
          _item.setRoundOffEntity(_tmpRoundOffEntity);
          // These two relations are set through public fields, not setters, so nothing else runs
          // when they are assigned.
          _item.purchaseAttachmentList = _tmpPurchaseAttachmentListCollection;
          _item.purchaseReturnProductMapping = _tmpPurchaseReturnProductMappingCollection;
          _result.add(_item);
        }
        // Reached only after every row has been built; if a loader or a conversion throws, F() is
        // skipped but the finally blocks still close the cursor and call j().
        __db.F();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the outer finally calls j(), on
        // both the normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.j();
    }
  }


  /**
   * Returns the uniqueKeyFKLedger of each row in the given org whose key is in the list; nulls and
   * duplicates are kept and come back in cursor order.
   */
  @Override
  public List<String> getIdsForOrg(final List<String> purchaseReturnList, final long orgId) {
    final StringBuilder _sb = StringUtil.b();
    _sb.append("SELECT uniqueKeyFKLedger FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still gets one placeholder, bound to null below, so the SQL stays valid; since
    // IN (NULL) is never true, no rows come back for a null list.
    final int _inputSize = purchaseReturnList == null ? 1 : purchaseReturnList.size();
    StringUtil.a(_sb, _inputSize);
    _sb.append(") AND orgId=");
    _sb.append("?");
    final String _sql = _sb.toString();
    // One argument per list element plus one for orgId; for three keys, placeholders 1 to 3 hold
    // the keys and 4 holds orgId.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argCount);
    int _argIndex = 1;
    if (purchaseReturnList == null) {
      _statement.g0(_argIndex);
    } else {
      for (String _item : purchaseReturnList) {
        // A null element is bound as null and uses up its position, so orgId stays at index size
        // plus one.
        if (_item == null) {
          _statement.g0(_argIndex);
        } else {
          _statement.l(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Reset rather than carried over from the loop, because a null list never enters the loop and
    // leaves the index at 1; orgId always goes right after the list values.
    _argIndex = 1 + _inputSize;
    _statement.A(_argIndex, orgId);
    __db.d();
    // Unlike getAllDetails, this read is not wrapped in e()/F()/j(); only the cursor and statement
    // are cleaned up.
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_1;
        // A row with no ledger key adds null to the result rather than being skipped, so the
        // result size equals the number of matched rows.
        if (_cursor.isNull(0)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(0);
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Queries and write operations for purchase returns, their products and their mappings.
  private final EntityInsertionAdapter<PurchaseReturnEntity> __insertAdapterOfEntity;


  private final EntityInsertionAdapter<PurchaseReturnProductEntity> __insertAdapterOfEntity_1;


  private final EntityInsertionAdapter<PurchaseReturnMapping> __insertAdapterOfEntity_2;


  private final SharedSQLiteStatement __preparedStmtOfPurchaseReturn;


  /**
   * Returns purchase-return keys for one org in two parts. The first part holds keys mapped to
   * any given purchase key, minus the excluded return keys. The second part holds keys whose
   * uniqueFKPurchaseEntity is one of the purchase keys.
   */
  @Override
  public List<String> getIdsByKeysAndStatus(List<String> purchaseKey,
          List<String> reeturnkey, long orgId) {
      final StringBuilder _stringBuilder = StringUtil.b();
      _stringBuilder.append("SELECT  uniquePurchaseReturnId AS unikeyKeyPurchaseReturn FROM PurchaseReturnMapping WHERE orgId=");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND uniqueKeyPurchase IN (");
      // A null list still takes one position, so the SQL text and the binding stay in step. That
      // position holds NULL, and IN (NULL) matches no row in standard SQL.
      final int _inputSize1 = purchaseKey == null ? 1 : purchaseKey.size();
      StringUtil.a(_stringBuilder, _inputSize1);
      _stringBuilder.append(") AND uniquePurchaseReturnId NOT IN (");
      // If this list is null or holds a null element, NOT IN gives unknown rather than true for
      // keys outside it. The mapping SELECT then returns nothing, and only the
      // PurchaseReturnEntity part adds rows.
      final int _inputSize = reeturnkey == null ? 1 : reeturnkey.size();
      StringUtil.a(_stringBuilder, _inputSize);
      // UNION ALL keeps duplicates. A return key found both in a mapping and in
      // PurchaseReturnEntity appears twice. The exclusion list applies only to the mapping part.
      _stringBuilder.append(" ) UNION ALL SELECT uniqueKeyPurchaseReturn AS unikeyKeyPurchaseReturn FROM PurchaseReturnEntity WHERE orgId=");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND uniqueFKPurchaseEntity IN (");
      // This is counted from the same list as _inputSize1, so both purchase-key groups always
      // have the same length.
      final int _inputSize2 = purchaseKey == null ? 1 : purchaseKey.size();
      StringUtil.a(_stringBuilder, _inputSize2);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      // The placeholders are, in order: orgId, the purchase keys, the return keys, orgId again,
      // then the purchase keys again. This index is where the return keys begin, 2 plus the
      // purchase-key count. With 3 purchase keys and 2 return keys the positions are 1, 2-4,
      // 5-6, 7 and 8-10, for 10 in all.
      int _argIndex = 1 + 1 + _inputSize1;
      // The total here must equal every position bound below. If the counts used here and the
      // loops that bind drift apart, later values land in the wrong placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, _argIndex + _inputSize + _inputSize2);
      int _argIndex_1 = 1;
      _statement.A(_argIndex_1, orgId);
      _argIndex_1 = 1 + 1;
      if (purchaseKey == null) {
          _statement.g0(_argIndex_1);
      } else {
          for (String _item : purchaseKey) {
              if (_item == null) {
                  _statement.g0(_argIndex_1);
              } else {
                  _statement.l(_argIndex_1, _item);
              }
              _argIndex_1++;
          }
      }
      // This jumps to the start of the return-key group from the precomputed index instead of
      // trusting the loop counter. With a null purchase list that counter stays at 2, while the
      // return keys start at 3.
      _argIndex_1 = _argIndex;
      if (reeturnkey == null) {
          _statement.g0(_argIndex_1);
      } else {
          for (String _item_1 : reeturnkey) {
              if (_item_1 == null) {
                  _statement.g0(_argIndex_1);
              } else {
                  _statement.l(_argIndex_1, _item_1);
              }
              _argIndex_1++;
          }
      }
      // The second orgId sits right after the return keys. In the example above that is 5 + 2 =
      // 7.
      _argIndex_1 = _argIndex + _inputSize;
      _statement.A(_argIndex_1, orgId);
      // The second purchase-key group starts one past the second orgId, at position 8 in the
      // example.
      _argIndex_1 = _argIndex + 1 + _inputSize;
      if (purchaseKey == null) {
          _statement.g0(_argIndex_1);
      } else {
          for (String _item_2 : purchaseKey) {
              if (_item_2 == null) {
                  _statement.g0(_argIndex_1);
              } else {
                  _statement.l(_argIndex_1, _item_2);
              }
              _argIndex_1++;
          }
      }
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          // The list is sized to the row count up front.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final String _item_3;
              if (_cursor.isNull(0)) {
                  _item_3 = null;
              } else {
                  _item_3 = _cursor.getString(0);
              }
              // NULL column values are kept as null entries, so callers may get nulls as well as
              // duplicates.
              _result.add(_item_3);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  @Override
  public long insertProduct(final PurchaseReturnProductEntity returnProductEntity) {
      __db.d();
      __db.e();
      try {
          final long _result = __insertAdapterOfEntity_1.l(returnProductEntity);
          // This line is reached only when the insert does not throw. The finally call runs
          // either way, and the adapter's value is returned unchanged.
          __db.F();
          return _result;
      } finally {
          __db.j();
      }
  }


  @Override
  public long insertReturn(final PurchaseReturnEntity returnEntity) {
      __db.d();
      __db.e();
      try {
          // This mirrors insertProduct. The adapter's value is returned only after the insert
          // completes without throwing.
          final long _result = __insertAdapterOfEntity.l(returnEntity);
          __db.F();
          return _result;
      } finally {
          __db.j();
      }
  }


  /**
   * Runs the statement held in __preparedStmtOfDeleteMapping. A null key is bound as NULL rather
   * than rejected.
   */
  @Override
  public void deleteMappings(final String uniquePurcahseReturnKey) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapping.b();
      if (uniquePurcahseReturnKey == null) {
          _stmt.g0(1);
      } else {
          _stmt.l(1, uniquePurcahseReturnKey);
      }
      try {
          __db.e();
          try {
              _stmt.o();
              // This line is reached only if the statement ran without throwing. The inner
              // finally runs on both paths.
              __db.F();
          } finally {
              __db.j();
          }
      } finally {
          // The statement is handed back in the outer finally, so that happens even when
          // executing or committing throws.
          __preparedStmtOfDeleteMapping.h(_stmt);
      }
  }


  /**
   * This runs the statement held in __preparedStmtOfClearOrg, with returnid as its only argument
   * at position 1.
   */
  @Override
  public void clearByReturnId(long returnid) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfClearOrg.b();
      _stmt.A(1, returnid);
      try {
          __db.e();
          try {
              _stmt.o();
              __db.F();
          } finally {
              __db.j();
          }
      } finally {
          __preparedStmtOfClearOrg.h(_stmt);
      }
  }


  /**
   * This runs the statement held in __preparedStmtOfDeleteProductsByOrgId, with orgId as its
   * only argument.
   */
  @Override
  public void clearByOrgId(long orgId) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsByOrgId.b();
      _stmt.A(1, orgId);
      try {
          __db.e();
          try {
              _stmt.o();
              __db.F();
          } finally {
              __db.j();
          }
      } finally {
          __preparedStmtOfDeleteProductsByOrgId.h(_stmt);
      }
  }


  /**
   * This runs the statement held in __preparedStmtOfDeleteLink, with orgId as its only argument.
   */
  @Override
  public void deleteByOrgId(long orgId) {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLink.b();
      _stmt.A(1, orgId);
      try {
          __db.e();
          try {
              _stmt.o();
              __db.F();
          } finally {
              __db.j();
          }
      } finally {
          __preparedStmtOfDeleteLink.h(_stmt);
      }
  }


  /**
   * This runs the statement held in __preparedStmtOfDelete with no argument bound, so it applies
   * regardless of org or key.
   */
  @Override
  public void delete() {
      __db.d();
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.b();
      try {
          __db.e();
          try {
              _stmt.o();
              __db.F();
          } finally {
              __db.j();
          }
      } finally {
          __preparedStmtOfDelete.h(_stmt);
      }
  }


  @Override
  public long countAll() {
      // Counts mapping rows whose orgId is 0 or NULL. The IS NULL test is needed because NULL =
      // 0 is never true.
      final String _sql = "SELECT COUNT(*) FROM PurchaseReturnMapping WHERE orgId = 0 OR orgId IS NULL";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 0);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final long _result;
          // COUNT(*) gives one row even on an empty table, so the 0 fallback only covers a
          // cursor with no rows.
          if (_cursor.moveToFirst()) {
              _result = _cursor.getLong(0);
          } else {
              _result = 0L;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Returns the newest serverModifiedDate for the org as the raw column string, not a key. The
   * result is null when the org has no returns.
   */
  @Override
  public String getUniqueKeyById(final long orgId) {
      // In SQLite, NULLs sort last under DESC. A null is therefore returned only when every row
      // in the org has no serverModifiedDate.
      final String _sql = "SELECT serverModifiedDate FROM PurchaseReturnEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final String _result;
          if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                  _result = null;
              } else {
                  _result = _cursor.getString(0);
              }
          } else {
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Returns the keys of every return in the org, with no ORDER BY, so the order is not fixed.
   * NULL keys come back as null entries.
   */
  @Override
  public List<String> getIdsByOrgId(final long orgId) {
      final String _sql = "Select uniqueKeyPurchaseReturn from PurchaseReturnEntity where orgId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
              final String _item;
              if (_cursor.isNull(0)) {
                  _item = null;
              } else {
                  _item = _cursor.getString(0);
              }
              _result.add(_item);
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Marks every return whose uniqueKeyPurchaseReturn is in the list. A null element matches no
   * row and does not stop the others from being marked.
   */
  @Override
  public void deleteReturns(final List<String> uniquareturnId) {
      __db.d();
      final StringBuilder _stringBuilder = StringUtil.b();
      // No row is removed. Every matching return only gets pushFlag set to 2, and it stays
      // readable through the lookups below.
      _stringBuilder.append("UPDATE PurchaseReturnEntity SET pushFlag = 2 WHERE uniqueKeyPurchaseReturn IN(");
      // A null list becomes a single NULL position. IN (NULL) matches nothing, so the update
      // then changes no row.
      final int _inputSize = uniquareturnId == null ? 1 : uniquareturnId.size();
      StringUtil.a(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.g(_sql);
      int _argIndex = 1;
      if (uniquareturnId == null) {
          _stmt.g0(_argIndex);
      } else {
          for (String _item : uniquareturnId) {
              if (_item == null) {
                  _stmt.g0(_argIndex);
              } else {
                  _stmt.l(_argIndex, _item);
              }
              _argIndex++;
          }
      }
      __db.e();
      try {
          _stmt.o();
          __db.F();
      } finally {
          __db.j();
      }
  }


  /**
   * Returns the first row matching both the key and the org, or null when none does. A null key
   * is bound as NULL, and "= NULL" is never true, so the result is then null.
   */
  @Override
  public PurchaseReturnEntity getReturnEntity(final String key, final long orgId) {
      final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =? AND orgId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      if (key == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, key);
      }
      // Position 2 holds orgId, after the key at position 1.
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
          final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
          final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
          final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
          final PurchaseReturnEntity _result;
          // Only the first row is read. Any further matches are ignored.
          if (_cursor.moveToFirst()) {
              _result = new PurchaseReturnEntity();
              final long _tmpPurchaseReturnId;
              _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
              _result.setPurchaseReturnId(_tmpPurchaseReturnId);
              final String _tmpPurchaseFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                  _tmpPurchaseFormatNumber = null;
              } else {
                  _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
              }
              _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
              final String _tmpPurchaseReturnFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                  _tmpPurchaseReturnFormatNumber = null;
              } else {
                  _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
              }
              _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
              final String _tmpUniqueKeyPurchaseReturn;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                  _tmpUniqueKeyPurchaseReturn = null;
              } else {
                  _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
              }
              _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
              final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
              } else {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
              }
              _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              // Each date column keeps its own converter: createDate uses DateConverter,
              // deviceCreatedDate uses DeviceDateConverter, serverModifiedDate uses
              // ServerDateConverter. A NULL column reaches the converter as a null string.
              _tmpCreateDate = DateConverter.toDate(_tmp);
              _result.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              // amount, productAmount and balance are read without a NULL check, unlike the text
              // columns. Only the cursor's own handling decides what a NULL becomes here.
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _result.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _result.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _result.setBalance(_tmpBalance);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _result.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _result.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _result.setPushFlag(_tmpPushFlag);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
              _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKPurchaseEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                  _tmpUniqueFKPurchaseEntity = null;
              } else {
                  _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
              }
              _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                  _tmpUserCustomFields = null;
              } else {
                  _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _result.setUserCustomFields(_tmpUserCustomFields);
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
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _result.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                  _tmpTermAndCondition = null;
              } else {
                  _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _result.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              // The column is an integer. Any nonzero value reads as true, and 0 reads as false.
              _tmpInvoiceProductAvailable = _tmp_3 != 0;
              _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else {
              _result = null;
          }
          return _result;
      } finally {
          // This runs on return and on any exception while mapping, so a throwing converter
          // still closes the cursor and releases the statement.
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Matches on the key alone, with no orgId filter, so the row may belong to any org. Only the
   * first row is used. The result is null when nothing matches or the key is null.
   */
  @Override
  public PurchaseReturnEntity getReturnByUniqueKey(final String uniqueKey) {
      final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn =?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 1);
      int _argIndex = 1;
      if (uniqueKey == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, uniqueKey);
      }
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
          final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
          final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
          final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
          final PurchaseReturnEntity _result;
          if (_cursor.moveToFirst()) {
              _result = new PurchaseReturnEntity();
              final long _tmpPurchaseReturnId;
              _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
              _result.setPurchaseReturnId(_tmpPurchaseReturnId);
              final String _tmpPurchaseFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                  _tmpPurchaseFormatNumber = null;
              } else {
                  _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
              }
              _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
              final String _tmpPurchaseReturnFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                  _tmpPurchaseReturnFormatNumber = null;
              } else {
                  _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
              }
              _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
              final String _tmpUniqueKeyPurchaseReturn;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                  _tmpUniqueKeyPurchaseReturn = null;
              } else {
                  _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
              }
              _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
              final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
              } else {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
              }
              _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              _tmpCreateDate = DateConverter.toDate(_tmp);
              _result.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _result.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _result.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _result.setBalance(_tmpBalance);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _result.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _result.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _result.setPushFlag(_tmpPushFlag);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
              _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKPurchaseEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                  _tmpUniqueFKPurchaseEntity = null;
              } else {
                  _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
              }
              _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                  _tmpUserCustomFields = null;
              } else {
                  _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _result.setUserCustomFields(_tmpUserCustomFields);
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
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _result.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                  _tmpTermAndCondition = null;
              } else {
                  _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _result.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              _tmpInvoiceProductAvailable = _tmp_3 != 0;
              _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else {
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /**
   * Matches uniqueKeyFKLedger together with orgId and returns the first such row. The result is
   * null when none matches or the key is null.
   */
  @Override
  public PurchaseReturnEntity getReturnByNumber(final String key, final long orgId) {
      final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.d(_sql, 2);
      int _argIndex = 1;
      if (key == null) {
          _statement.g0(_argIndex);
      } else {
          _statement.l(_argIndex, key);
      }
      _argIndex = 2;
      _statement.A(_argIndex, orgId);
      __db.d();
      final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
      try {
          final int _cursorIndexOfPurchaseReturnId = CursorUtil.e(_cursor, "purchaseReturnId");
          final int _cursorIndexOfPurchaseFormatNumber = CursorUtil.e(_cursor, "purchaseFormatNumber");
          final int _cursorIndexOfPurchaseReturnFormatNumber = CursorUtil.e(_cursor, "purchaseReturnFormatNumber");
          final int _cursorIndexOfUniqueKeyPurchaseReturn = CursorUtil.e(_cursor, "uniqueKeyPurchaseReturn");
          final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
          final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
          final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
          final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = CursorUtil.e(_cursor, "uniqueKeyFKPurchaseReturnAccountKey");
          final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
          final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
          final int _cursorIndexOfProductAmount = CursorUtil.e(_cursor, "productAmount");
          final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
          final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
          final int _cursorIndexOfUniqueFKPurchaseEntity = CursorUtil.e(_cursor, "uniqueFKPurchaseEntity");
          final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
          final int _cursorIndexOfHeaderInvoice = CursorUtil.e(_cursor, "headerInvoice");
          final int _cursorIndexOfFooterInvoice = CursorUtil.e(_cursor, "footerInvoice");
          final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
          final int _cursorIndexOfDiscountOnFlag = CursorUtil.e(_cursor, "discountOnFlag");
          final int _cursorIndexOfTermAndCondition = CursorUtil.e(_cursor, "termAndCondition");
          final int _cursorIndexOfInvoiceProductAvailable = CursorUtil.e(_cursor, "invoiceProductAvailable");
          final PurchaseReturnEntity _result;
          if (_cursor.moveToFirst()) {
              _result = new PurchaseReturnEntity();
              final long _tmpPurchaseReturnId;
              _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
              _result.setPurchaseReturnId(_tmpPurchaseReturnId);
              final String _tmpPurchaseFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
                  _tmpPurchaseFormatNumber = null;
              } else {
                  _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
              }
              _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
              final String _tmpPurchaseReturnFormatNumber;
              if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
                  _tmpPurchaseReturnFormatNumber = null;
              } else {
                  _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
              }
              _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
              final String _tmpUniqueKeyPurchaseReturn;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
                  _tmpUniqueKeyPurchaseReturn = null;
              } else {
                  _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
              }
              _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
              final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
              if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
              } else {
                  _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
              }
              _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                  _tmp = null;
              } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreateDate);
              }
              final Date _tmpCreateDate;
              _tmpCreateDate = DateConverter.toDate(_tmp);
              _result.setCreateDate(_tmpCreateDate);
              final double _tmpAmount;
              _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
              _result.setAmount(_tmpAmount);
              final double _tmpProductAmount;
              _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
              _result.setProductAmount(_tmpProductAmount);
              final double _tmpBalance;
              _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
              _result.setBalance(_tmpBalance);
              final long _tmpOrgId;
              _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
              _result.setOrgId(_tmpOrgId);
              final int _tmpEnable;
              _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
              _result.setEnable(_tmpEnable);
              final int _tmpPushFlag;
              _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
              _result.setPushFlag(_tmpPushFlag);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                  _tmp_1 = null;
              } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
              }
              final Date _tmpDeviceCreatedDate;
              _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
              _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                  _tmp_2 = null;
              } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
              }
              final Date _tmpServerModifiedDate;
              _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
              _result.setServerModifiedDate(_tmpServerModifiedDate);
              final String _tmpUniqueFKPurchaseEntity;
              if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
                  _tmpUniqueFKPurchaseEntity = null;
              } else {
                  _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
              }
              _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
              final String _tmpUserCustomFields;
              if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                  _tmpUserCustomFields = null;
              } else {
                  _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
              }
              _result.setUserCustomFields(_tmpUserCustomFields);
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
              final int _tmpDiscountOnFlag;
              _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
              _result.setDiscountOnFlag(_tmpDiscountOnFlag);
              final String _tmpTermAndCondition;
              if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
                  _tmpTermAndCondition = null;
              } else {
                  _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
              }
              _result.setTermAndCondition(_tmpTermAndCondition);
              final boolean _tmpInvoiceProductAvailable;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
              _tmpInvoiceProductAvailable = _tmp_3 != 0;
              _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
          } else {
              _result = null;
          }
          return _result;
      } finally {
          _cursor.close();
          _statement.release();
      }
  }


  /*
   * Room DAO for purchase returns and their product and mapping rows. Each query acquires its
   * statement for the call and releases it in a finally block. Each write runs in its own
   * transaction, or nested inside the caller's.
   */
  /**
   * Shared statements are compiled once for this DAO and reused. Every acquire must be paired with
   * a release, as each write method does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReturn;


  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnProduct;


  private final SharedSQLiteStatement __preparedStmtOfDeleteReturn;


  private final SharedSQLiteStatement __preparedStmtOfDeleteReturnProduct;


  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;


  private final SharedSQLiteStatement __preparedStmtOfUpdateProductOrgId;


  private final SharedSQLiteStatement __preparedStmtOfUpdatePushFlag;


  private final SharedSQLiteStatement __preparedStmtOfUpdateProductPushFlag;


  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;


  @Override
  public List<PaymentDetailModel> getPaymentDetails(final String uniqueKeyLinkWithAccountEntity,
      final long orgId) {
    // Both halves of the UNION ALL take orgId and the link key, so the query has four placeholders
    // and each argument is bound twice, in placeholder order: orgId, key, orgId, key. The IS NOT
    // NULL filters drop link rows whose joined payment or purchase is missing, so a link row
    // appears only in the half whose table holds its target key. The literal 0 or 1 in the fourth
    // column marks which half a row came from, and purchase rows carry a NULL account name.
    final String _sql = "SELECT LE.amount, PE.dateOfPayment AS paymentDate, PE.paymentNo AS invNo, 0 isAdjusted, PAE.nameOfAccount AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PaymentEntity AS PE ON PE.uniqueKeyPayment = LE.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS PAE ON PAE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount WHERE LE.orgId=? AND LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPayment IS NOT NULL UNION ALL SELECT LE.amount, PE.createDate AS paymentDate, PE.purchaseNo AS invNo, 1 isAdjusted, NULL AS accountName FROM LinkWithPaymentEntity AS LE LEFT JOIN PurchaseEntity AS PE ON PE.uniqueKeyPurchase = LE.uniqueKeyFKPaymentEntity WHERE LE.orgId=? AND LE.uniqueKeyLinkWithAccountEntity = ? AND PE.uniqueKeyPurchase IS NOT NULL ";
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key binds NULL, and "= NULL" never matches in SQL, so a null key returns an empty
    // list rather than rows that have no link key.
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 4;
    if (uniqueKeyLinkWithAccountEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithAccountEntity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 to 4, following the select list of the first half of the
      // union. Reordering or adding a column in either half means moving these indices with it.
      final int _cursorIndexOfAmount = 0;
      final int _cursorIndexOfPaymentDate = 1;
      final int _cursorIndexOfInvNo = 2;
      final int _cursorIndexOfIsAdjusted = 3;
      final int _cursorIndexOfAccountName = 4;
      // The list is sized to the row count up front. It is empty, never null, when nothing
      // matches.
      final List<PaymentDetailModel> _result = new ArrayList<PaymentDetailModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentDetailModel _item;
        _item = new PaymentDetailModel();
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpPaymentDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPaymentDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPaymentDate);
        }
        _tmpPaymentDate = DateConverter.toDate(_tmp);
        _item.setPaymentDate(_tmpPaymentDate);
        final String _tmpInvNo;
        if (_cursor.isNull(_cursorIndexOfInvNo)) {
          _tmpInvNo = null;
        } else {
          _tmpInvNo = _cursor.getString(_cursorIndexOfInvNo);
        }
        _item.setInvNo(_tmpInvNo);
        final boolean _tmpIsAdjusted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdjusted);
        // Any nonzero value counts as adjusted, so the literal 1 from the purchase half maps to
        // true and 0 maps to false.
        _tmpIsAdjusted = _tmp_1 != 0;
        _item.setAdjusted(_tmpIsAdjusted);
        final String _tmpAccountName;
        if (_cursor.isNull(_cursorIndexOfAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
        }
        _item.setAccountName(_tmpAccountName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public String getReturnNote(final String uniqueKeyFKLedger, final long orgId) {
    // Only the first matching row is read. A missing row and a row whose number column is NULL
    // both return null, so callers cannot tell the two cases apart.
    final String _sql = "SELECT purchaseReturnFormatNumber FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger=? AND orgId = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public PurchaseReturnEntity getReturnByKey(final String uniqueKeyFKLedger, final long orgId) {
    final String _sql = "SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name, and getColumnIndexOrThrow throws if SELECT * does not
      // return it. A field mapped here that is missing from the table therefore fails the whole
      // read rather than leaving that field unset.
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
      final PurchaseReturnEntity _result;
      // When several rows share the ledger key and orgId, only the first row the cursor yields is
      // mapped. With no row the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnEntity();
        final long _tmpPurchaseReturnId;
        _tmpPurchaseReturnId = _cursor.getLong(_cursorIndexOfPurchaseReturnId);
        _result.setPurchaseReturnId(_tmpPurchaseReturnId);
        final String _tmpPurchaseFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
          _tmpPurchaseFormatNumber = null;
        } else {
          _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        }
        _result.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        // Each date column goes through its own converter: createDate through DateConverter,
        // deviceCreatedDate through DeviceDateConverter and serverModifiedDate through
        // ServerDateConverter. Keep each column paired with its converter when editing.
        final Date _tmpCreateDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.toDate(_tmp);
        _result.setCreateDate(_tmpCreateDate);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final double _tmpProductAmount;
        _tmpProductAmount = _cursor.getDouble(_cursorIndexOfProductAmount);
        _result.setProductAmount(_tmpProductAmount);
        final double _tmpBalance;
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _result.setBalance(_tmpBalance);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DeviceDateConverter.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = ServerDateConverter.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final String _tmpUniqueFKPurchaseEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
          _tmpUniqueFKPurchaseEntity = null;
        } else {
          _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        }
        _result.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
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
        final int _tmpDiscountOnFlag;
        _tmpDiscountOnFlag = _cursor.getInt(_cursorIndexOfDiscountOnFlag);
        _result.setDiscountOnFlag(_tmpDiscountOnFlag);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        // The value is stored as an integer, and any nonzero value becomes true.
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public long countReturns() {
    // This count takes no orgId. It covers only rows whose orgId is 0 or NULL, across the whole
    // table.
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnEntity WHERE orgId = 0 OR orgId IS NULL";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void updateStatus(final String uniqueKeyFKLedger, final String status, final long orgId) {
    // Guards against running this blocking write inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLedger.acquire();
    // Arguments are bound in the placeholder order of the shared update statement: status first,
    // then the ledger key, then orgId.
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (uniqueKeyFKLedger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKLedger);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, orgId);
    // The outer finally hands the shared statement back even if the update or the transaction
    // fails, so the next caller can reuse it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLedger.release(_stmt);
    }
  }


  @Override
  public void markSynced(final String uniqueKeyPurchaseReturn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProductsOfReturn.acquire();
    int _argIndex = 1;
    if (uniqueKeyPurchaseReturn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPurchaseReturn);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteProductsOfReturn.release(_stmt);
    }
  }


  @Override
  public long getMaxId() {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnProductEntity WHERE orgId = 0 OR orgId IS NULL";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void updateSyncFlag(final String uniquePurchaseReturnId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsOfReturn.acquire();
    int _argIndex = 1;
    if (uniquePurchaseReturnId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniquePurchaseReturnId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMappingsOfReturn.release(_stmt);
    }
  }


  @Override
  public void markAllSynced(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnProductEntity WHERE uniqueKeyFKPurchaseReturn IN (");
    // A null list still gets one placeholder, bound to NULL below, which matches no row under IN.
    // An empty list yields "IN ()", which SQLite accepts and which deletes nothing. A list longer
    // than SQLite's host-parameter limit fails to compile.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the list size, so the statement is compiled on every call
    // instead of coming from a shared, cached statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null entry binds NULL and matches nothing. The other entries still apply.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The delete runs in its own transaction. When the caller already holds one, it nests inside
    // it and commits or rolls back with the outer transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public double getBalance(final String uniquePurchaseReturnId, final long orgId) {
    final String _sql = "SELECT totalSaleProductQty - remainingQty AS qty FROM SalesReturnMappingView WHERE uniqueSaleLineItemId IN (SELECT ISRM.uniqueSaleLineItemId FROM SalesReturnMapping AS ISRM WHERE ISRM.orgId=? AND ISRM.uniqueSalesReturnLineItemId =? GROUP BY ISRM.uniqueSaleLineItemId)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniquePurchaseReturnId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniquePurchaseReturnId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deleteMappings(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnMapping WHERE uniquePurchaseReturnId IN (");
    // This uses the same list handling as the delete above: a null list binds a single NULL, an
    // empty list deletes nothing, and very long lists hit SQLite's parameter limit.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public List<ReturnProductEntity> getProductsByIds(final long orgId,
      final ArrayList<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // qty and availableQty both take remainingQty, so each line starts with its full remaining
    // quantity as the proposed return quantity. maxPrice repeats the purchase rate.
    _stringBuilder.append("SELECT PCE.purchaseNo AS invoiceNo, SPE.uniqueKeyPurchaseProduct AS uniqueKeyReturnProduct, SPE.appliedTax, SPE.listItemCustomField, SPE.discountAmount, SPE.discountFlag,  PE.productName,PE.productCode, PCE.orgId, SPE.qty AS totalQty, PRM.remainingQty AS availableQty, PRM.remainingQty AS qty,  SPE.rate, SPE.baseRate, SPE.unit, SPE.description, SPE.discount AS discountPercentage, SPE.total, PCE.createDate AS createdDate, PCE.uniqueKeyPurchase AS uniqueKeyInvoice, PE.uniqueKeyProduct AS uniqueKeyFKProduct, SPE.rate AS maxPrice ");
    _stringBuilder.append(" FROM PurchaseProductEntity SPE LEFT JOIN ProductEntity PE ON SPE.uniqueKeyProduct = PE.uniqueKeyProduct LEFT JOIN PurchaseEntity PCE ON PCE.uniqueKeyPurchase = SPE.uniqueKeyPurchase  LEFT JOIN PurchaseReturnMappingView AS PRM ON PRM.uniquePurchaseLineItemId = SPE.uniqueKeyPurchaseProduct ");
    _stringBuilder.append(" WHERE SPE.orgId =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND SPE.uniqueKeyPurchase IN(");
    final int _inputSize = uniqueKeys == null ? 1 : uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // availableQty is an alias of the mapping view's remainingQty. A purchase line with no row in
    // the view gets NULL there, and NULL > 0 is not true, so such lines are left out along with
    // fully returned ones. GROUP BY keeps one row per purchase line item.
    _stringBuilder.append(") AND availableQty > 0 GROUP BY PRM.uniquePurchaseLineItemId");
    final String _sql = _stringBuilder.toString();
    // There is one argument for orgId plus one per key. For three keys that is 4 arguments, and
    // the IN list reads "?,?,?". A null list counts as one key and binds NULL, which returns no
    // rows.
    final int _argCount = 1 + (uniqueKeys == null ? 1 : uniqueKeys.size());
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // Key arguments start at index 2 because index 1 holds orgId.
    _argIndex = 2;
    if (uniqueKeys == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : uniqueKeys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position, 0 to 21, in the order of the select list above. Any change
      // to that list must move these indices with it.
      final int _cursorIndexOfInvoiceNo = 0;
      final int _cursorIndexOfUniqueKeyReturnProduct = 1;
      final int _cursorIndexOfAppliedTax = 2;
      final int _cursorIndexOfListItemCustomField = 3;
      final int _cursorIndexOfDiscountAmount = 4;
      final int _cursorIndexOfDiscountFlag = 5;
      final int _cursorIndexOfProductName = 6;
      final int _cursorIndexOfProductCode = 7;
      final int _cursorIndexOfOrgId = 8;
      final int _cursorIndexOfTotalQty = 9;
      final int _cursorIndexOfAvailableQty = 10;
      final int _cursorIndexOfQty = 11;
      final int _cursorIndexOfRate = 12;
      final int _cursorIndexOfBaseRate = 13;
      final int _cursorIndexOfUnit = 14;
      final int _cursorIndexOfDescription = 15;
      final int _cursorIndexOfDiscountPercentage = 16;
      final int _cursorIndexOfTotal = 17;
      final int _cursorIndexOfCreatedDate = 18;
      final int _cursorIndexOfUniqueKeyInvoice = 19;
      final int _cursorIndexOfUniqueKeyFKProduct = 20;
      final int _cursorIndexOfMaxPrice = 21;
      final List<ReturnProductEntity> _result = new ArrayList<ReturnProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReturnProductEntity _item;
        _item = new ReturnProductEntity();
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        final String _tmpUniqueKeyReturnProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyReturnProduct)) {
          _tmpUniqueKeyReturnProduct = null;
        } else {
          _tmpUniqueKeyReturnProduct = _cursor.getString(_cursorIndexOfUniqueKeyReturnProduct);
        }
        _item.setUniqueKeyReturnProduct(_tmpUniqueKeyReturnProduct);
        final String _tmpAppliedTax;
        if (_cursor.isNull(_cursorIndexOfAppliedTax)) {
          _tmpAppliedTax = null;
        } else {
          _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        }
        _item.setAppliedTax(_tmpAppliedTax);
        final String _tmpListItemCustomField;
        if (_cursor.isNull(_cursorIndexOfListItemCustomField)) {
          _tmpListItemCustomField = null;
        } else {
          _tmpListItemCustomField = _cursor.getString(_cursorIndexOfListItemCustomField);
        }
        _item.setListItemCustomField(_tmpListItemCustomField);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _item.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _item.setProductCode(_tmpProductCode);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpTotalQty;
        _tmpTotalQty = _cursor.getDouble(_cursorIndexOfTotalQty);
        _item.setTotalQty(_tmpTotalQty);
        final double _tmpAvailableQty;
        _tmpAvailableQty = _cursor.getDouble(_cursorIndexOfAvailableQty);
        _item.setAvailableQty(_tmpAvailableQty);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final Date _tmpCreatedDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _tmpCreatedDate = DateConverter.toDate(_tmp);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final double _tmpMaxPrice;
        _tmpMaxPrice = _cursor.getDouble(_cursorIndexOfMaxPrice);
        _item.setMaxPrice(_tmpMaxPrice);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public void deleteProducts(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // This uses the same list handling as the other IN-list deletes: a null list binds a single
    // NULL and matches nothing, and an empty list deletes nothing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void insertProducts(final List<PurchaseReturnProductEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction, so a failure on any row rolls back every
      // insert made in this call.
      __insertionAdapterOfPurchaseReturnProductEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  @Override
  public void deleteReturnProducts(final String returnKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMappingsByReturnId.acquire();
    int _argIndex = 1;
    if (returnKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, returnKey);
    }
    // The statement is handed back in the outer finally even when the delete or its transaction
    // fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMappingsByReturnId.release(_stmt);
    }
  }


  // Read queries for purchase returns: return records, account links, counts and balances.
  /**
   * Loads the returns whose unique key is in ids, limited to one organisation. Keys that match no
   * row are left out, and the order of the result follows the cursor, not the order of ids.
   */
  @Override
  public List<PurchaseReturnEntity> getReturnsByIds(List<String> ids, long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM PurchaseReturnEntity WHERE uniqueKeyPurchaseReturn IN (");
    // A null list still reserves one placeholder, bound to NULL below. IN (NULL) matches no row,
    // so a null list returns an empty result instead of malformed SQL.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // orgId always takes the last slot, after all the key placeholders. For example, three keys
    // build "IN (?,?,?) AND orgId=?" with four arguments, and orgId binds at index 4. An empty
    // list gives one argument, and orgId binds at index 1.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    if (ids == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : ids) {
        // A null entry binds NULL, which IN never matches, so that entry contributes no rows
        // rather than failing.
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _statement.bindLong(_argCount, orgId);
    // This query blocks the calling thread, and Room rejects it inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // The list is presized to the row count, so it is never resized while rows are added.
      final List<PurchaseReturnEntity> _result = new ArrayList<PurchaseReturnEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PurchaseReturnEntity _item_1;
        _item_1 = new PurchaseReturnEntity();
        _item_1.setPurchaseReturnId(_cursor.getLong(_cursorIndexOfPurchaseReturnId));
        final String _tmpPurchaseFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseFormatNumber)) {
          _tmpPurchaseFormatNumber = null;
        } else {
          _tmpPurchaseFormatNumber = _cursor.getString(_cursorIndexOfPurchaseFormatNumber);
        }
        _item_1.setPurchaseFormatNumber(_tmpPurchaseFormatNumber);
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _item_1.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _item_1.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item_1.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _item_1.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item_1.setCreateDate(DateConverter.toDate(_tmp));
        // amount, productAmount and balance are read without a NULL check, so a NULL column
        // becomes 0.0. In the same way, orgId, enable, pushFlag and discountOnFlag become 0 when
        // NULL.
        _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item_1.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _item_1.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
        final String _tmpUniqueFKPurchaseEntity;
        if (_cursor.isNull(_cursorIndexOfUniqueFKPurchaseEntity)) {
          _tmpUniqueFKPurchaseEntity = null;
        } else {
          _tmpUniqueFKPurchaseEntity = _cursor.getString(_cursorIndexOfUniqueFKPurchaseEntity);
        }
        _item_1.setUniqueFKPurchaseEntity(_tmpUniqueFKPurchaseEntity);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item_1.setUserCustomFields(_tmpUserCustomFields);
        final String _tmpHeaderInvoice;
        if (_cursor.isNull(_cursorIndexOfHeaderInvoice)) {
          _tmpHeaderInvoice = null;
        } else {
          _tmpHeaderInvoice = _cursor.getString(_cursorIndexOfHeaderInvoice);
        }
        _item_1.setHeaderInvoice(_tmpHeaderInvoice);
        final String _tmpFooterInvoice;
        if (_cursor.isNull(_cursorIndexOfFooterInvoice)) {
          _tmpFooterInvoice = null;
        } else {
          _tmpFooterInvoice = _cursor.getString(_cursorIndexOfFooterInvoice);
        }
        _item_1.setFooterInvoice(_tmpFooterInvoice);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item_1.setNotes(_tmpNotes);
        _item_1.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _item_1.setTermAndCondition(_tmpTermAndCondition);
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        // A stored integer is mapped to a boolean here: any nonzero value is true, and 0 or NULL
        // is false.
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _item_1.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Counts the PurchaseReturnMapping rows that point at one purchase invoice within the
   * organisation.
   */
  @Override
  public Integer getReturnCount(String invoiceKey, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnMapping WHERE uniqueKeyPurchase =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null invoiceKey binds NULL, and "= NULL" matches nothing, so the count is 0.
    if (invoiceKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, invoiceKey);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // COUNT(*) always returns exactly one non-NULL row, so in practice the result is 0 or more.
      // The null branches cover only the general cursor shape.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Loads one return together with the name and type of the account it is posted to. Returns null
   * when no return has that key in the organisation. If several rows match, only the first is
   * used.
   */
  @Override
  public PurchaseReturnAccountEntity getAccountEntry(String entryKey, long orgId) {
    final String _sql = "SELECT SRE.orgId, SRE.purchaseReturnFormatNumber, SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeyFKLedger, SRE.uniqueKeyFKPurchaseReturnAccountKey, SRE.createDate, SRE.amount, SRE.productAmount, SRE.balance, SRE.enable, SRE.pushFlag, SRE.deviceCreatedDate, SRE.userCustomFields, SRE.serverModifiedDate,SRE.headerInvoice, SRE.footerInvoice, SRE.notes, SRE.discountOnFlag, SRE.invoiceProductAvailable, SRE.termAndCondition,SRE.invoiceProductAvailable, AE.accountType, AE.uniqueKeyOfAccount, AE.nameOfAccount FROM PurchaseReturnEntity SRE LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = SRE.uniqueKeyFKPurchaseReturnAccountKey WHERE SRE.orgId=? AND SRE.uniqueKeyPurchaseReturn =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId is bound first and entryKey second because the WHERE clause tests SRE.orgId before
    // uniqueKeyPurchaseReturn.
    _statement.bindLong(_argIndex, orgId);
    if (entryKey == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, entryKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = 0;
      final int _cursorIndexOfPurchaseReturnFormatNumber = 1;
      final int _cursorIndexOfUniqueKeyPurchaseReturn = 2;
      final int _cursorIndexOfUniqueKeyFKAccount = 3;
      final int _cursorIndexOfUniqueKeyFKClient = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey = 6;
      final int _cursorIndexOfCreateDate = 7;
      final int _cursorIndexOfAmount = 8;
      final int _cursorIndexOfProductAmount = 9;
      final int _cursorIndexOfBalance = 10;
      final int _cursorIndexOfEnable = 11;
      final int _cursorIndexOfPushFlag = 12;
      final int _cursorIndexOfDeviceCreatedDate = 13;
      // userCustomFields comes before serverModifiedDate here, matching the SELECT order rather
      // than the field order of the entity.
      final int _cursorIndexOfUserCustomFields = 14;
      final int _cursorIndexOfServerModifiedDate = 15;
      final int _cursorIndexOfHeaderInvoice = 16;
      final int _cursorIndexOfFooterInvoice = 17;
      final int _cursorIndexOfNotes = 18;
      final int _cursorIndexOfDiscountOnFlag = 19;
      final int _cursorIndexOfInvoiceProductAvailable = 20;
      final int _cursorIndexOfTermAndCondition = 21;
      // The SELECT lists invoiceProductAvailable twice, at positions 20 and 22, so position 22 is
      // never read and the account columns start at 23. These fixed indices must follow the SELECT
      // order exactly; adding or removing a column shifts every index after it.
      final int _cursorIndexOfAccountType = 23;
      final int _cursorIndexOfUniqueKeyOfAccount = 24;
      final int _cursorIndexOfNameOfAccount = 25;
      final PurchaseReturnAccountEntity _result;
      // moveToFirst is false when nothing matched, and that case leads to the null result below.
      if (_cursor.moveToFirst()) {
        _result = new PurchaseReturnAccountEntity();
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        final String _tmpPurchaseReturnFormatNumber;
        if (_cursor.isNull(_cursorIndexOfPurchaseReturnFormatNumber)) {
          _tmpPurchaseReturnFormatNumber = null;
        } else {
          _tmpPurchaseReturnFormatNumber = _cursor.getString(_cursorIndexOfPurchaseReturnFormatNumber);
        }
        _result.setPurchaseReturnFormatNumber(_tmpPurchaseReturnFormatNumber);
        final String _tmpUniqueKeyPurchaseReturn;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchaseReturn)) {
          _tmpUniqueKeyPurchaseReturn = null;
        } else {
          _tmpUniqueKeyPurchaseReturn = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseReturn);
        }
        _result.setUniqueKeyPurchaseReturn(_tmpUniqueKeyPurchaseReturn);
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
        final String _tmpUniqueKeyFKPurchaseReturnAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey)) {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = null;
        } else {
          _tmpUniqueKeyFKPurchaseReturnAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyFKPurchaseReturnAccountKey);
        }
        _result.setUniqueKeyFKPurchaseReturnAccountKey(_tmpUniqueKeyFKPurchaseReturnAccountKey);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.setCreateDate(DateConverter.toDate(_tmp));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setProductAmount(_cursor.getDouble(_cursorIndexOfProductAmount));
        _result.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_1));
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _result.setUserCustomFields(_tmpUserCustomFields);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmp_2));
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
        _result.setDiscountOnFlag(_cursor.getInt(_cursorIndexOfDiscountOnFlag));
        final boolean _tmpInvoiceProductAvailable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfInvoiceProductAvailable);
        _tmpInvoiceProductAvailable = _tmp_3 != 0;
        _result.setInvoiceProductAvailable(_tmpInvoiceProductAvailable);
        final String _tmpTermAndCondition;
        if (_cursor.isNull(_cursorIndexOfTermAndCondition)) {
          _tmpTermAndCondition = null;
        } else {
          _tmpTermAndCondition = _cursor.getString(_cursorIndexOfTermAndCondition);
        }
        _result.setTermAndCondition(_tmpTermAndCondition);
        // Because of the LEFT JOIN, a return with no matching account gives NULL in these three
        // columns. The Android cursor reads NULL as 0 through getInt and getLong, so accountType
        // and uniqueKeyOfAccount become 0 while nameOfAccount becomes null.
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setUniqueKeyOfAccount(_cursor.getLong(_cursorIndexOfUniqueKeyOfAccount));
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
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Counts the returns recorded against one purchase invoice, matched through
   * uniqueFKPurchaseEntity, within the organisation.
   */
  @Override
  public Integer getAccountCount(String invoiceUniqueKey, long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PurchaseReturnEntity WHERE uniqueFKPurchaseEntity =? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (invoiceUniqueKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, invoiceUniqueKey);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // This follows the same rule as getReturnCount: COUNT(*) yields one row, so an unmatched key
      // gives 0, not null.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Lists the returns of one party that still carry an open balance, oldest first, optionally
   * starting at fromDate. Each row is shaped as an invoice balance so it can be listed alongside
   * other invoice types.
   */
  @Override
  public List<InvoiceBalanceEntity> getBalancesSince(String partyKey, Date fromDate,
      long orgId) {
    // There are five parameters in textual order: orgId, fromDate twice and partyKey twice. When
    // fromDate is NULL the CASE yields 1, so no date filter is applied. paidAmount sums the
    // amounts of linked payment rows, and a return with no links counts as 0 paid. HAVING keeps
    // only returns with a positive remainder. For example, amount 500 with links of 200 and 100
    // gives balanceAmount 200 and the row is kept; links totalling 500 give 0 and the row is
    // dropped. The outer ORDER BY sets the final order of the list.
    final String _sql = "SELECT * FROM (SELECT uniqueKeyPurchaseReturn AS uniqueKeyInvoice, purchaseReturnFormatNumber AS invoiceNo,0 AS linkType, createDate AS invoiceCreatedDate, deviceCreatedDate, invoiceAmount, uniqueKeyFKClient AS uniqueKeyClient, invoiceAmount - paidAmount AS balanceAmount, 3 AS invoiceAccountType FROM (SELECT SRE.uniqueKeyPurchaseReturn, SRE.uniqueKeyFKClient, SRE.purchaseReturnFormatNumber, SRE.createDate, SRE.deviceCreatedDate, SRE.amount AS invoiceAmount, SUM(CASE WHEN LPE.amount IS NULL THEN 0 ELSE LPE.amount END) AS paidAmount FROM PurchaseReturnEntity AS SRE LEFT JOIN LinkWithPaymentEntity AS LPE ON SRE.uniqueKeyPurchaseReturn = LPE.uniqueKeyLinkWithAccountEntity WHERE SRE.orgId=? AND CASE WHEN ? IS NULL THEN 1 ELSE createDate >= ? END GROUP BY SRE.uniqueKeyPurchaseReturn HAVING invoiceAmount - paidAmount > 0 ORDER BY createDate ASC, deviceCreatedDate ASC) WHERE uniqueKeyClient =?) WHERE uniqueKeyClient =? ORDER BY invoiceCreatedDate ASC, deviceCreatedDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // fromDate is converted once for the "? IS NULL" test and again for the ">= ?" comparison, so
    // both placeholders get the same value. createDate is compared as text against the converter's
    // output, so the filter only follows date order if that text format sorts chronologically.
    String _tmp = DateConverter.fromDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, _tmp);
    }
    _tmp = DateConverter.fromDate(fromDate);
    if (_tmp == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, _tmp);
    }
    // partyKey is bound to the inner and the outer uniqueKeyClient filter. A null key binds NULL,
    // and "= NULL" is never true, so the result is an empty list.
    if (partyKey == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, partyKey);
    }
    if (partyKey == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, partyKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyInvoice");
      final int _cursorIndexOfInvoiceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceNo");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfInvoiceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceCreatedDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfInvoiceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAmount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfBalanceAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "balanceAmount");
      final int _cursorIndexOfInvoiceAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceAccountType");
      // Each balance row maps to one item, and an empty cursor gives an empty list, never null.
      final List<InvoiceBalanceEntity> _result = new ArrayList<InvoiceBalanceEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InvoiceBalanceEntity _item;
        _item = new InvoiceBalanceEntity();
        final String _tmpUniqueKeyInvoice;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyInvoice)) {
          _tmpUniqueKeyInvoice = null;
        } else {
          _tmpUniqueKeyInvoice = _cursor.getString(_cursorIndexOfUniqueKeyInvoice);
        }
        _item.setUniqueKeyInvoice(_tmpUniqueKeyInvoice);
        final String _tmpInvoiceNo;
        if (_cursor.isNull(_cursorIndexOfInvoiceNo)) {
          _tmpInvoiceNo = null;
        } else {
          _tmpInvoiceNo = _cursor.getString(_cursorIndexOfInvoiceNo);
        }
        _item.setInvoiceNo(_tmpInvoiceNo);
        // linkType and invoiceAccountType are fixed literals in the SQL, so every row from this
        // query carries the same two values.
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfInvoiceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfInvoiceCreatedDate);
        }
        _item.setInvoiceCreatedDate(DateConverter.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverter.toDate(_tmp_2));
        _item.setInvoiceAmount(_cursor.getDouble(_cursorIndexOfInvoiceAmount));
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        _item.setBalanceAmount(_cursor.getDouble(_cursorIndexOfBalanceAmount));
        _item.setInvoiceAccountType(_cursor.getInt(_cursorIndexOfInvoiceAccountType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room-style implementation of PurchaseReturnDao that reads purchase returns together with their
   * related rows from the RoomDatabase held here.
   */
  /**
   * Returns each matching purchase return bundled with its client, account, products, taxes,
   * other charges, ledger, ledger entries, payment links, discount, round-off, attachments and
   * mappings. One row gives one PurchaseReturnAllData, in cursor order.
   */
  @Override
  public List<PurchaseReturnAllData> getAllDetailsByStatus(int pushFlag) {
      // The only placeholder is the LIMIT, so pushFlag caps how many rows come back, while the
      // flag filter is fixed to 0, 1 and 2. For example, pushFlag 5 returns at most five rows,
      // and in SQLite a negative limit returns every match.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PurchaseReturnEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?", 1);
      query.bindLong(1, pushFlag);
      this.database.d();
      this.database.e();
      try {
          final Cursor cursor = DBUtil.query(database, query, true, null);
          try {
              final int purchaseReturnIdIndex = CursorUtil.e(cursor, "purchaseReturnId");
              final int purchaseFormatNumberIndex = CursorUtil.e(cursor, "purchaseFormatNumber");
              final int purchaseReturnFormatNumberIndex = CursorUtil.e(cursor, "purchaseReturnFormatNumber");
              final int uniqueKeyPurchaseReturnIndex = CursorUtil.e(cursor, "uniqueKeyPurchaseReturn");
              final int uniqueKeyFKAccountIndex = CursorUtil.e(cursor, "uniqueKeyFKAccount");
              final int uniqueKeyFKClientIndex = CursorUtil.e(cursor, "uniqueKeyFKClient");
              final int uniqueKeyFKLedgerIndex = CursorUtil.e(cursor, "uniqueKeyFKLedger");
              final int uniqueKeyFKPurchaseReturnAccountKeyIndex = CursorUtil.e(cursor, "uniqueKeyFKPurchaseReturnAccountKey");
              final int createDateIndex = CursorUtil.e(cursor, "createDate");
              final int amountIndex = CursorUtil.e(cursor, "amount");
              final int productAmountIndex = CursorUtil.e(cursor, "productAmount");
              final int balanceIndex = CursorUtil.e(cursor, "balance");
              final int orgIdIndex = CursorUtil.e(cursor, "orgId");
              final int enableIndex = CursorUtil.e(cursor, "enable");
              final int pushFlagIndex = CursorUtil.e(cursor, "pushFlag");
              final int deviceCreatedDateIndex = CursorUtil.e(cursor, "deviceCreatedDate");
              final int serverModifiedDateIndex = CursorUtil.e(cursor, "serverModifiedDate");
              final int uniqueFKPurchaseEntityIndex = CursorUtil.e(cursor, "uniqueFKPurchaseEntity");
              final int userCustomFieldsIndex = CursorUtil.e(cursor, "userCustomFields");
              final int headerInvoiceIndex = CursorUtil.e(cursor, "headerInvoice");
              final int footerInvoiceIndex = CursorUtil.e(cursor, "footerInvoice");
              final int notesIndex = CursorUtil.e(cursor, "notes");
              final int discountOnFlagIndex = CursorUtil.e(cursor, "discountOnFlag");
              final int termAndConditionIndex = CursorUtil.e(cursor, "termAndCondition");
              final int invoiceProductAvailableIndex = CursorUtil.e(cursor, "invoiceProductAvailable");
              // Single-valued relations are seeded with a null value; list relations are seeded
              // with an empty list. Both kinds are keyed by the string the relation is joined
              // on.
              final ArrayMap<String, ClientEntity> clientMap = new ArrayMap<>();
              final ArrayMap<String, AccountsEntity> accountMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<PurchaseReturnProductEntity>> productMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<TaxEntity>> taxMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<OtherChargeEntity>> otherChargeMap = new ArrayMap<>();
              final ArrayMap<String, LedgerEntity> ledgerMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<LedgerEntryEntity>> ledgerEntryMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<LinkWithPaymentEntity>> linkWithPaymentMap = new ArrayMap<>();
              final ArrayMap<String, DiscountEntity> discountMap = new ArrayMap<>();
              final ArrayMap<String, RoundOffEntity> roundOffMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<AttachmentEntity>> attachmentMap = new ArrayMap<>();
              final ArrayMap<String, ArrayList<PurchaseReturnMapping>> mappingMap = new ArrayMap<>();
              // First pass: collect the keys of all related rows so they can be loaded in bulk.
              while (cursor.moveToNext()) {
                  String clientKey;
                  // The related rows are gathered in two passes. Every key is collected first so
                  // each relation can be loaded for all rows at once rather than queried once
                  // per row.
                  if (cursor.isNull(uniqueKeyFKClientIndex)) {
                      clientKey = null;
                  }
                  else {
                      clientKey = cursor.getString(uniqueKeyFKClientIndex);
                  }
                  if (clientKey != null) {
                      clientMap.put(clientKey, null);
                  }
                  String accountKey;
                  // The account relation is keyed on uniqueKeyFKPurchaseReturnAccountKey, not on
                  // uniqueKeyFKAccount; the latter is only copied into the entity below.
                  if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                      accountKey = null;
                  }
                  else {
                      accountKey = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                  }
                  if (accountKey != null) {
                      accountMap.put(accountKey, null);
                  }
                  String productKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      productKey = null;
                  }
                  else {
                      productKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  // The containsKey check keeps an existing list when a key repeats, so rows
                  // with the same key share one list object instead of each replacing it with a
                  // fresh empty one.
                  if (productKey != null && !productMap.containsKey(productKey)) {
                      productMap.put(productKey, new ArrayList<PurchaseReturnProductEntity>());
                  }
                  String taxKey;
                  // Taxes, other charges, payment links, discounts, round-offs, attachments,
                  // mappings and products are all keyed on the return's own
                  // uniqueKeyPurchaseReturn.
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      taxKey = null;
                  }
                  else {
                      taxKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (taxKey != null && !taxMap.containsKey(taxKey)) {
                      taxMap.put(taxKey, new ArrayList<TaxEntity>());
                  }
                  String otherChargeKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      otherChargeKey = null;
                  }
                  else {
                      otherChargeKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (otherChargeKey != null && !otherChargeMap.containsKey(otherChargeKey)) {
                      otherChargeMap.put(otherChargeKey, new ArrayList<OtherChargeEntity>());
                  }
                  String ledgerKey;
                  if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                      ledgerKey = null;
                  }
                  else {
                      ledgerKey = cursor.getString(uniqueKeyFKLedgerIndex);
                  }
                  if (ledgerKey != null) {
                      // Putting null again for a repeated key just overwrites null with null, so
                      // duplicates in the single-valued maps are harmless.
                      ledgerMap.put(ledgerKey, null);
                  }
                  String string;
                  // Ledger entries are keyed on the ledger foreign key, not the return key.
                  // Returns that point at the same ledger therefore get the same entry list.
                  if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                      string = null;
                  }
                  else {
                      string = cursor.getString(uniqueKeyFKLedgerIndex);
                  }
                  if (string != null && !ledgerEntryMap.containsKey(string)) {
                      ledgerEntryMap.put(string, new ArrayList<LedgerEntryEntity>());
                  }
                  String linkKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      linkKey = null;
                  }
                  else {
                      linkKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (linkKey != null && !linkWithPaymentMap.containsKey(linkKey)) {
                      linkWithPaymentMap.put(linkKey, new ArrayList<LinkWithPaymentEntity>());
                  }
                  String string2;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      string2 = null;
                  }
                  else {
                      string2 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (string2 != null) {
                      discountMap.put(string2, null);
                  }
                  String string3;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      string3 = null;
                  }
                  else {
                      string3 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (string3 != null) {
                      roundOffMap.put(string3, null);
                  }
                  String string4;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      string4 = null;
                  }
                  else {
                      string4 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (string4 != null && !attachmentMap.containsKey(string4)) {
                      attachmentMap.put(string4, new ArrayList<AttachmentEntity>());
                  }
                  String string5;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      string5 = null;
                  }
                  else {
                      string5 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  if (string5 != null && !mappingMap.containsKey(string5)) {
                      mappingMap.put(string5, new ArrayList<PurchaseReturnMapping>());
                  }
              }
              // Rewinds to before the first row. Without this the second loop would start past
              // the end and build an empty list.
              cursor.moveToPosition(-1);
              // Every key gathered above is handed to the load calls before any result is built.
              // The second pass reads related rows only from these maps.
              this.loadClients(clientMap);
              this.loadAccounts(accountMap);
              this.loadProductsByReturnKeys(productMap);
              this.loadTaxes(taxMap);
              this.loadOtherCharges(otherChargeMap);
              this.loadLedgers(ledgerMap);
              this.loadLedgerEntries(ledgerEntryMap);
              this.loadLinkWithPayments(linkWithPaymentMap);
              this.loadDiscounts(discountMap);
              this.loadRoundOffsByOtherKeys(roundOffMap);
              this.loadAttachments(attachmentMap);
              this.loadPurchaseReturnMappings(mappingMap);
              // A raw alias of mappingMap; the lookup through it needs the raw ArrayList cast
              // below.
              final SimpleArrayMap mappingLookup = mappingMap;
              // Sized to the row count, since each row adds exactly one element.
              final ArrayList<PurchaseReturnAllData> list = new ArrayList<>(cursor.getCount());
              while (cursor.moveToNext()) {
                  PurchaseReturnEntity purchaseReturnEntity;
                  // Only a row whose every column is NULL gives a null entity. The row still
                  // yields a PurchaseReturnAllData, with null single relations and empty lists.
                  if (cursor.isNull(purchaseReturnIdIndex) && cursor.isNull(purchaseFormatNumberIndex) && cursor.isNull(purchaseReturnFormatNumberIndex) && cursor.isNull(uniqueKeyPurchaseReturnIndex) && cursor.isNull(uniqueKeyFKAccountIndex) && cursor.isNull(uniqueKeyFKClientIndex) && cursor.isNull(uniqueKeyFKLedgerIndex) && cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex) && cursor.isNull(createDateIndex) && cursor.isNull(amountIndex) && cursor.isNull(productAmountIndex) && cursor.isNull(balanceIndex) && cursor.isNull(orgIdIndex) && cursor.isNull(enableIndex) && cursor.isNull(pushFlagIndex) && cursor.isNull(deviceCreatedDateIndex) && cursor.isNull(serverModifiedDateIndex) && cursor.isNull(uniqueFKPurchaseEntityIndex) && cursor.isNull(userCustomFieldsIndex) && cursor.isNull(headerInvoiceIndex) && cursor.isNull(footerInvoiceIndex) && cursor.isNull(notesIndex) && cursor.isNull(discountOnFlagIndex) && cursor.isNull(termAndConditionIndex) && cursor.isNull(invoiceProductAvailableIndex)) {
                      purchaseReturnEntity = null;
                  }
                  else {
                      purchaseReturnEntity = new PurchaseReturnEntity();
                      // Numeric columns are read without null checks. On the Android SQLite
                      // cursor a NULL read as a number comes back as 0, so a missing amount or
                      // id becomes 0 rather than null.
                      purchaseReturnEntity.setPurchaseReturnId(cursor.getLong(purchaseReturnIdIndex));
                      String string6;
                      if (cursor.isNull(purchaseFormatNumberIndex)) {
                          string6 = null;
                      }
                      else {
                          string6 = cursor.getString(purchaseFormatNumberIndex);
                      }
                      purchaseReturnEntity.setPurchaseFormatNumber(string6);
                      String string7;
                      if (cursor.isNull(purchaseReturnFormatNumberIndex)) {
                          string7 = null;
                      }
                      else {
                          string7 = cursor.getString(purchaseReturnFormatNumberIndex);
                      }
                      purchaseReturnEntity.setPurchaseReturnFormatNumber(string7);
                      String string8;
                      if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                          string8 = null;
                      }
                      else {
                          string8 = cursor.getString(uniqueKeyPurchaseReturnIndex);
                      }
                      purchaseReturnEntity.setUniqueKeyPurchaseReturn(string8);
                      String string9;
                      if (cursor.isNull(uniqueKeyFKAccountIndex)) {
                          string9 = null;
                      }
                      else {
                          string9 = cursor.getString(uniqueKeyFKAccountIndex);
                      }
                      purchaseReturnEntity.setUniqueKeyFKAccount(string9);
                      String string10;
                      if (cursor.isNull(uniqueKeyFKClientIndex)) {
                          string10 = null;
                      }
                      else {
                          string10 = cursor.getString(uniqueKeyFKClientIndex);
                      }
                      purchaseReturnEntity.setUniqueKeyFKClient(string10);
                      String string11;
                      if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                          string11 = null;
                      }
                      else {
                          string11 = cursor.getString(uniqueKeyFKLedgerIndex);
                      }
                      purchaseReturnEntity.setUniqueKeyFKLedger(string11);
                      String string12;
                      if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                          string12 = null;
                      }
                      else {
                          string12 = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                      }
                      purchaseReturnEntity.setUniqueKeyFKPurchaseReturnAccountKey(string12);
                      String string13;
                      if (cursor.isNull(createDateIndex)) {
                          string13 = null;
                      }
                      else {
                          string13 = cursor.getString(createDateIndex);
                      }
                      // Each date column goes through its own converter: createDate,
                      // deviceCreatedDate and serverModifiedDate are not interchangeable. A NULL
                      // column passes null to the converter.
                      purchaseReturnEntity.setCreateDate(DateConverter.toDate(string13));
                      purchaseReturnEntity.setAmount(cursor.getDouble(amountIndex));
                      purchaseReturnEntity.setProductAmount(cursor.getDouble(productAmountIndex));
                      purchaseReturnEntity.setBalance(cursor.getDouble(balanceIndex));
                      purchaseReturnEntity.setOrgId(cursor.getLong(orgIdIndex));
                      purchaseReturnEntity.setEnable(cursor.getInt(enableIndex));
                      purchaseReturnEntity.setPushFlag(cursor.getInt(pushFlagIndex));
                      String string14;
                      if (cursor.isNull(deviceCreatedDateIndex)) {
                          string14 = null;
                      }
                      else {
                          string14 = cursor.getString(deviceCreatedDateIndex);
                      }
                      purchaseReturnEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(string14));
                      String string15;
                      if (cursor.isNull(serverModifiedDateIndex)) {
                          string15 = null;
                      }
                      else {
                          string15 = cursor.getString(serverModifiedDateIndex);
                      }
                      purchaseReturnEntity.setServerModifiedDate(ServerDateConverter.toDate(string15));
                      String string16;
                      if (cursor.isNull(uniqueFKPurchaseEntityIndex)) {
                          string16 = null;
                      }
                      else {
                          string16 = cursor.getString(uniqueFKPurchaseEntityIndex);
                      }
                      purchaseReturnEntity.setUniqueFKPurchaseEntity(string16);
                      String string17;
                      if (cursor.isNull(userCustomFieldsIndex)) {
                          string17 = null;
                      }
                      else {
                          string17 = cursor.getString(userCustomFieldsIndex);
                      }
                      purchaseReturnEntity.setUserCustomFields(string17);
                      String string18;
                      if (cursor.isNull(headerInvoiceIndex)) {
                          string18 = null;
                      }
                      else {
                          string18 = cursor.getString(headerInvoiceIndex);
                      }
                      purchaseReturnEntity.setHeaderInvoice(string18);
                      String string19;
                      if (cursor.isNull(footerInvoiceIndex)) {
                          string19 = null;
                      }
                      else {
                          string19 = cursor.getString(footerInvoiceIndex);
                      }
                      purchaseReturnEntity.setFooterInvoice(string19);
                      String string20;
                      if (cursor.isNull(notesIndex)) {
                          string20 = null;
                      }
                      else {
                          string20 = cursor.getString(notesIndex);
                      }
                      purchaseReturnEntity.setNotes(string20);
                      purchaseReturnEntity.setDiscountOnFlag(cursor.getInt(discountOnFlagIndex));
                      String string21;
                      if (cursor.isNull(termAndConditionIndex)) {
                          string21 = null;
                      }
                      else {
                          string21 = cursor.getString(termAndConditionIndex);
                      }
                      purchaseReturnEntity.setTermAndCondition(string21);
                      // Stored as an integer, where any nonzero value reads as true. For
                      // example, 0 gives false and 1 or 2 give true.
                      final boolean invoiceProductAvailable = cursor.getInt(invoiceProductAvailableIndex) != 0;
                      purchaseReturnEntity.setInvoiceProductAvailable(invoiceProductAvailable);
                  }
                  String clientKey;
                  // The keys are read again rather than kept from the first pass, because the
                  // cursor was rewound and each row is revisited in the same order.
                  if (cursor.isNull(uniqueKeyFKClientIndex)) {
                      clientKey = null;
                  }
                  else {
                      clientKey = cursor.getString(uniqueKeyFKClientIndex);
                  }
                  ClientEntity clientEntity;
                  if (clientKey != null) {
                      // Holds whatever value the load left under this key. The first pass seeded
                      // it with null, so a client with no loaded row stays null.
                      clientEntity = clientMap.get(clientKey);
                  }
                  else {
                      clientEntity = null;
                  }
                  String accountKey;
                  if (cursor.isNull(uniqueKeyFKPurchaseReturnAccountKeyIndex)) {
                      accountKey = null;
                  }
                  else {
                      accountKey = cursor.getString(uniqueKeyFKPurchaseReturnAccountKeyIndex);
                  }
                  AccountsEntity accountsEntity;
                  if (accountKey != null) {
                      // The lookup uses the same column as the first pass. Otherwise a key could
                      // be absent from the map and resolve to null.
                      accountsEntity = accountMap.get(accountKey);
                  }
                  else {
                      accountsEntity = null;
                  }
                  String productKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      productKey = null;
                  }
                  else {
                      productKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList<PurchaseReturnProductEntity> productList;
                  if (productKey != null) {
                      // A non-null key was given a list in the first pass, so a return with no
                      // product rows still gets that list rather than null.
                      productList = productMap.get(productKey);
                  }
                  else {
                      // A row with no return key gets its own fresh empty list. The list
                      // relations are never null when the key is null, unlike the single
                      // relations.
                      productList = new ArrayList<>();
                  }
                  String taxKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      taxKey = null;
                  }
                  else {
                      taxKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList<TaxEntity> newTaxList;
                  if (taxKey != null) {
                      newTaxList = taxMap.get(taxKey);
                  }
                  else {
                      newTaxList = new ArrayList<>();
                  }
                  String otherChargeKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      otherChargeKey = null;
                  }
                  else {
                      otherChargeKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList<OtherChargeEntity> otherChargeList;
                  if (otherChargeKey != null) {
                      otherChargeList = otherChargeMap.get(otherChargeKey);
                  }
                  else {
                      otherChargeList = new ArrayList<>();
                  }
                  String ledgerKey;
                  if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                      ledgerKey = null;
                  }
                  else {
                      ledgerKey = cursor.getString(uniqueKeyFKLedgerIndex);
                  }
                  LedgerEntity ledgerEntity;
                  if (ledgerKey != null) {
                      ledgerEntity = ledgerMap.get(ledgerKey);
                  }
                  else {
                      ledgerEntity = null;
                  }
                  String ledgerEntryKey;
                  if (cursor.isNull(uniqueKeyFKLedgerIndex)) {
                      ledgerEntryKey = null;
                  }
                  else {
                      ledgerEntryKey = cursor.getString(uniqueKeyFKLedgerIndex);
                  }
                  ArrayList<LedgerEntryEntity> ledgerEntryList;
                  if (ledgerEntryKey != null) {
                      // This list is shared by every row with the same ledger key, so a change
                      // made through one result shows up in the others.
                      ledgerEntryList = ledgerEntryMap.get(ledgerEntryKey);
                  }
                  else {
                      ledgerEntryList = new ArrayList<>();
                  }
                  String linkKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      linkKey = null;
                  }
                  else {
                      linkKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList<LinkWithPaymentEntity> items;
                  if (linkKey != null) {
                      items = linkWithPaymentMap.get(linkKey);
                  }
                  else {
                      items = new ArrayList<>();
                  }
                  String discountKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      discountKey = null;
                  }
                  else {
                      discountKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  DiscountEntity discountEntity;
                  if (discountKey != null) {
                      discountEntity = discountMap.get(discountKey);
                  }
                  else {
                      discountEntity = null;
                  }
                  String roundOffKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      roundOffKey = null;
                  }
                  else {
                      roundOffKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  RoundOffEntity roundOffEntity;
                  if (roundOffKey != null) {
                      roundOffEntity = roundOffMap.get(roundOffKey);
                  }
                  else {
                      roundOffEntity = null;
                  }
                  String attachmentKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      attachmentKey = null;
                  }
                  else {
                      attachmentKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList<AttachmentEntity> attachmentList;
                  if (attachmentKey != null) {
                      attachmentList = attachmentMap.get(attachmentKey);
                  }
                  else {
                      attachmentList = new ArrayList<>();
                  }
                  String mappingKey;
                  if (cursor.isNull(uniqueKeyPurchaseReturnIndex)) {
                      mappingKey = null;
                  }
                  else {
                      mappingKey = cursor.getString(uniqueKeyPurchaseReturnIndex);
                  }
                  ArrayList mappingList;
                  if (mappingKey != null) {
                      // The raw cast is needed because mappingLookup is a raw SimpleArrayMap.
                      // The element type is not checked here.
                      mappingList = (ArrayList)mappingLookup.get(mappingKey);
                  }
                  else {
                      mappingList = new ArrayList<>();
                  }
                  final PurchaseReturnAllData purchaseReturnAllData = new PurchaseReturnAllData();
                  purchaseReturnAllData.setPurchaseReturnEntity(purchaseReturnEntity);
                  purchaseReturnAllData.setClientEntity(clientEntity);
                  purchaseReturnAllData.setPurchaseAccountEntity(accountsEntity);
                  purchaseReturnAllData.setPurchaseProductEntities(productList);
                  purchaseReturnAllData.setTaxEntities(newTaxList);
                  purchaseReturnAllData.setOtherChargeEntities(otherChargeList);
                  purchaseReturnAllData.setLedgerEntity(ledgerEntity);
                  purchaseReturnAllData.setLedgerEntryEntity(ledgerEntryList);
                  purchaseReturnAllData.setLinkWithPaymentEntities(items);
                  purchaseReturnAllData.setDiscountEntity(discountEntity);
                  purchaseReturnAllData.setRoundOffEntity(roundOffEntity);
                  // These two relations are set as fields directly rather than through setters.
                  purchaseReturnAllData.purchaseAttachmentList = attachmentList;
                  purchaseReturnAllData.purchaseReturnProductMapping = mappingList;
                  list.add(purchaseReturnAllData);
              }
              // Reached only once the whole list is built. An exception in either loop skips
              // this call and goes straight to the finally blocks.
              this.database.F();
              return list;
          }
          finally {
              // The inner finally runs first, so the cursor is closed and the query released
              // before the outer finally runs, on both success and failure.
              cursor.close();
              query.release();
          }
      }
      finally {
          this.database.j();
      }
  }
}
