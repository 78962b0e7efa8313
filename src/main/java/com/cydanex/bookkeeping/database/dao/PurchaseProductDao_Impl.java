/*
 * Stores purchase line items in PurchaseProductEntity and builds purchase reports from them, using
 * Room's SQLite helpers over one RoomDatabase. Writes go through insertion and deletion adapters,
 * through shared statements compiled once and reused, or through statements compiled per call.
 * Every write runs in its own transaction, which commits only if its statement finishes. Read
 * methods bind each placeholder in order, run the query, map named columns into entity or report
 * objects, and close the cursor and release the query in a finally block. The report queries add
 * purchase rows, subtract purchase-return rows, and group the result by day, week or month, by
 * product, or by client, depending on their arguments.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportProductResult;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportSalesPaymentExpenseEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchaseProductDao. Its only state is the database handle and the statement helpers
 * built once in the constructor, so one instance serves every call made against the same database.
 */
public final class PurchaseProductDao_Impl implements PurchaseProductDao {
  /**
   * Database that runs every query, transaction and compiled statement. The adapters and shared
   * statements below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT OR REPLACE for a whole PurchaseProductEntity and binds its 18 columns. Both
   * insert methods use it.
   */
  private final EntityInsertionAdapter<PurchaseProductEntity> __insertionAdapterOfPurchaseProductEntity;

  /**
   * Deletes an entity by its purchaseProductEntityId only. The other fields of the passed object
   * play no part.
   */
  private final EntityDeletionOrUpdateAdapter<PurchaseProductEntity> __deletionAdapterOfPurchaseProductEntity;

  /**
   * Reusable DELETE of every line that belongs to one purchase key. It is acquired and released
   * around each deleteProduct call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  /**
   * Shared UPDATE that writes a given organisation id into PurchaseProductEntity rows still at
   * orgId 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * Shared UPDATE that does the same orgId-0 stamping on PurchaseOrderProdEntity.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseOrder;

  /**
   * Shared UPDATE that does the same orgId-0 stamping on PurchaseOrderPurchaseMapping.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdPurchaseOrderPurchaseMapping;

  /**
   * Creates every adapter and shared statement up front. Their SQL text is only requested through
   * createQuery when a statement is first acquired.
   */
  public PurchaseProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insertion adapter compiles the SQL from createQuery and then calls bind for each entity.
    // The bind positions must follow the column order written in that SQL.
    this.__insertionAdapterOfPurchaseProductEntity = new EntityInsertionAdapter<PurchaseProductEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any existing row that clashes on the key or a unique column and
        // writes the new one in its place, so saving an edited line with its old id overwrites it.
        // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set goes in as
        // a new row. With an integer primary key, SQLite then picks the id. For example, id 0 is
        // bound as NULL and creates a new row, while id 42 replaces row 42.
        return "INSERT OR REPLACE INTO `PurchaseProductEntity` (`purchaseProductEntityId`,`uniqueKeyPurchaseProduct`,`uniqueKeyProduct`,`uniqueKeyPurchase`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseProductEntity value) {
        // Position 1 pairs with nullif(?, 0). SQLite matches positions by index, not by name, so
        // every position below must follow the column list exactly.
        stmt.bindLong(1, value.getPurchaseProductEntityId());
        // Each nullable text field is bound as SQL NULL when absent, because the Android statement
        // rejects a null string in bindString. The same pattern repeats for every String column
        // below.
        if (value.getUniqueKeyPurchaseProduct() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyPurchaseProduct());
        }
        if (value.getUniqueKeyProduct() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyProduct());
        }
        if (value.getUniqueKeyPurchase() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyPurchase());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductName());
        }
        // Numeric fields are bound directly, with no null branch. qty and rate go in as doubles.
        stmt.bindDouble(6, value.getQty());
        stmt.bindDouble(7, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnit());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProductCode());
        }
        stmt.bindDouble(11, value.getTaxRate());
        // Column discount is filled from getDiscountPercentage, and the read methods put it back
        // with setDiscountPercentage. The column therefore holds what the entity calls the
        // percentage, while discountAmount holds the amount.
        stmt.bindDouble(12, value.getDiscountPercentage());
        stmt.bindDouble(13, value.getDiscountAmount());
        // discountFlag is stored as an integer and read back with getInt.
        stmt.bindLong(14, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppliedTax());
        }
        stmt.bindDouble(16, value.getTotal());
        stmt.bindDouble(17, value.getBaseRate());
        // orgId is bound as a plain number. Rows saved with 0 here are the ones the
        // updateOrganisationId methods later fill in.
        stmt.bindLong(18, value.getOrgId());
      }
    };
    // The deletion adapter compiles its SQL once and binds each entity onto it in turn.
    this.__deletionAdapterOfPurchaseProductEntity = new EntityDeletionOrUpdateAdapter<PurchaseProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches by primary key alone, so an entity whose id is 0 or absent from the table
        // deletes nothing.
        return "DELETE FROM `PurchaseProductEntity` WHERE `purchaseProductEntityId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseProductEntity value) {
        // Only the id is bound; every other field on the passed entity is ignored.
        stmt.bindLong(1, value.getPurchaseProductEntityId());
      }
    };
    // Each SharedSQLiteStatement below holds one fixed SQL text, so one compiled statement can be
    // reused across calls.
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all lines of one purchase at once. A bound NULL key compares as unknown, so no
        // row is deleted in that case.
        final String _query = "DELETE FROM  PurchaseProductEntity WHERE uniqueKeyPurchase = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at orgId 0 change, and rows that already carry an organisation keep it.
        // For example, calling with 5 and then with 7 leaves the stamped rows at 5.
        final String _query = "UPDATE PurchaseProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdPurchaseOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same stamping as above, applied to PurchaseOrderProdEntity through this DAO.
        final String _query = "UPDATE PurchaseOrderProdEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdPurchaseOrderPurchaseMapping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same stamping, applied to PurchaseOrderPurchaseMapping.
        final String _query = "UPDATE PurchaseOrderPurchaseMapping SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one line and returns the row id that the insert reports.
   */
  @Override
  public long insertPurchaseProduct(PurchaseProductEntity purchaseProductEntity) {
    // Rejects this blocking call when it is made from inside a suspending Room transaction. The
    // same check opens every method here.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful runs before endTransaction, so the insert commits. If an exception
    // skips that mark, the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      // For a replaced row, the id returned is that of the newly written row.
      long _result = __insertionAdapterOfPurchaseProductEntity.insertAndReturnId(purchaseProductEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // The finally block always ends the transaction, whether the insert returned or threw.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every entity in the list inside one transaction. Either all lines are
   * stored, or none are if one fails; an empty list writes nothing.
   */
  @Override
  public void insert(final List<PurchaseProductEntity> purchaseProductEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement, binding and executing it once per entity.
      __insertionAdapterOfPurchaseProductEntity.insert(purchaseProductEntities);
      __db.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful has not run, this rolls back every row already inserted for
      // the list.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by id in one transaction. Entities whose ids are not in the table
   * are passed over without error.
   */
  @Override
  public void deletePurchaseProduct(final List<PurchaseProductEntity> purchaseProductEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element. The row count it returns is not passed
      // back to the caller.
      __deletionAdapterOfPurchaseProductEntity.handleMultiple(purchaseProductEntityList);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction; any deletes done before a failure are rolled back.
      __db.endTransaction();
    }
  }

  /**
   * Removes every line whose uniqueKeyPurchase equals uniqueKey.
   */
  @Override
  public void deleteProduct(final String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled DELETE. It must be released afterwards, which the
    // finally block does once the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL, which equals nothing in SQL, so the call then deletes no rows.
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, but this method discards the
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is free for the next call even when the
      // delete threw.
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  /**
   * Assigns organisationId to every line row whose orgId is still 0. Rows that already hold a
   * non-zero id are left as they are.
   */
  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, bind, execute-in-transaction, release pattern as deleteProduct,
    // with the id as the single parameter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      // The updated row count is discarded, so callers cannot tell whether any row still had orgId
      // 0.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally, after the transaction closes, so the shared statement returns
      // to use even if the update failed.
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  /**
   * Applies the same orgId-0 stamping to PurchaseOrderProdEntity rows. It is independent of the
   * other two update methods, so each table is stamped only by its own call.
   */
  @Override
  public void updateOrganisationIdPurchaseOrder(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseOrder.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseOrder.release(_stmt);
    }
  }

  /**
   * Applies the same orgId-0 stamping to PurchaseOrderPurchaseMapping rows, as its own
   * transaction.
   */
  @Override
  public void updateOrganisationIdPurchaseOrderPurchaseMapping(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdPurchaseOrderPurchaseMapping.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdPurchaseOrderPurchaseMapping.release(_stmt);
    }
  }

  /**
   * Returns every line of one purchase, in whatever order SQLite yields them, since the query has
   * no ORDER BY. An unknown or null key gives an empty list, never null.
   */
  @Override
  public List<PurchaseProductEntity> getPurchaseProductListById(final String uniqueKey) {
    final String _sql = "SELECT * FROM PurchaseProductEntity WHERE uniqueKeyPurchase = ?";
    // Takes a query object from Room's pool sized for one argument. The finally block releases it
    // after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // The check runs after binding but before any database access.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than first copied into memory; null means
    // the query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. A column renamed in the table makes
      // this throw before any row is read.
      final int _cursorIndexOfPurchaseProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseProductEntityId");
      final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseProduct");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      // Column discount maps to the entity's discount percentage, matching how the insert adapter
      // stores it.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // getCount sizes the list up front, and the loop adds exactly one entity per row.
      final List<PurchaseProductEntity> _result = new ArrayList<PurchaseProductEntity>(_cursor.getCount());
      // The cursor starts before the first row, so an empty result skips the loop and returns an
      // empty list.
      while(_cursor.moveToNext()) {
        final PurchaseProductEntity _item;
        _item = new PurchaseProductEntity();
        final long _tmpPurchaseProductEntityId;
        // Each column value is copied through a local and then a setter. Text columns holding NULL
        // come back as null Strings.
        _tmpPurchaseProductEntityId = _cursor.getLong(_cursorIndexOfPurchaseProductEntityId);
        _item.setPurchaseProductEntityId(_tmpPurchaseProductEntityId);
        final String _tmpUniqueKeyPurchaseProduct;
        _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
        _item.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        // discountFlag is read with getInt to match the integer it was bound as.
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released second, both in finally, so each
      // happens even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every purchase line that refers to one product, mapped the same way as
   * getPurchaseProductListById. A null key returns an empty list.
   */
  @Override
  public List<PurchaseProductEntity> getPurchaseProductUniqueKeyProduct(
      final String uniqueKeyProduct) {
    // There is no orgId condition, so lines from every organisation that use this product key are
    // included.
    final String _sql = "SELECT * FROM PurchaseProductEntity WHERE uniqueKeyProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseProductEntityId");
      final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseProduct");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final List<PurchaseProductEntity> _result = new ArrayList<PurchaseProductEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseProductEntity _item;
        _item = new PurchaseProductEntity();
        final long _tmpPurchaseProductEntityId;
        _tmpPurchaseProductEntityId = _cursor.getLong(_cursorIndexOfPurchaseProductEntityId);
        _item.setPurchaseProductEntityId(_tmpPurchaseProductEntityId);
        final String _tmpUniqueKeyPurchaseProduct;
        _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
        _item.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
        final String _tmpUniqueKeyProduct;
        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final String _tmpUniqueKeyPurchase;
        _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpProductName;
        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        _item.setProductName(_tmpProductName);
        final double _tmpQty;
        _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final String _tmpUnit;
        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        _item.setUnit(_tmpUnit);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.setProductCode(_tmpProductCode);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final double _tmpDiscountPercentage;
        _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscountPercentage);
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        final double _tmpDiscountAmount;
        _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
        _item.setDiscountAmount(_tmpDiscountAmount);
        final int _tmpDiscountFlag;
        _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
        _item.setDiscountFlag(_tmpDiscountFlag);
        final String _tmpAppliedTax;
        _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
        _item.setAppliedTax(_tmpAppliedTax);
        final double _tmpTotal;
        _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
        _item.setTotal(_tmpTotal);
        final double _tmpBaseRate;
        _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
        _item.setBaseRate(_tmpBaseRate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Produces one row per period, set by type as day, week or month. Each row holds net quantity
   * and amount over all products, purchases minus purchase returns, for one organisation and an
   * optional date range.
   */
  @Override
  public List<ReportProductResult> getProductPurchaseByTimeParent(final long orgId, final int type,
      final String fromDate, final String toDate) {
    // The first inner branch sums qty and total of purchase lines per period, joining each line to
    // its purchase for the date. The second branch does the same for purchase-return lines with
    // both sums negated. UNION ALL keeps both sets, and the outer query adds them per period. For
    // example, 10 units worth 500 bought and 3 units worth 150 returned in one week give quantity
    // 7 and amount 350. name, units and productUniqueKey are not aggregated, so each comes from
    // one row of its group.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyProduct as productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PPE.productName AS name , SUM(-PPE.qty) AS quantity, SUM(-PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyFkProduct as productUniqueKey FROM PurchaseReturnProductEntity PPE LEFT JOIN PurchaseReturnEntity PE ON PPE.uniqueKeyFKPurchaseReturn = PE.uniqueKeyPurchaseReturn WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ) GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC";
    // 30 equals the number of ? marks in the SQL. If the SQL gains or loses a placeholder, this
    // number and the bindings below must change with it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    // Position 1 is the purchase branch's PPE.orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // Positions 2 to 5 feed "? IS NULL OR ? ='' OR ? IS NULL OR ? =''". If either date is null or
    // empty, the CASE yields 1 and no date filter applies.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    // Positions 6 and 7 repeat the dates for the IS NOT NULL test, and 8 and 9 are the inclusive
    // bounds: createdDate >= from and createdDate <= to. These compare text, so both bounds must
    // be in the same sortable form as the stored create dates.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    // A line whose purchase row is missing gets a NULL createdDate from the LEFT JOIN. Whenever a
    // range is set, that NULL fails the comparison and the line is left out.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    // Positions 10 to 12 supply type to the purchase branch's GROUP BY CASE: 1 groups by exact
    // createdDate, 2 by weekStart and 3 by month_year. Any other value makes the CASE NULL for
    // every row, so each branch collapses into one group.
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    // Position 13 starts the same orgId, date and type sequence for the purchase-return branch, in
    // the same order as positions 1 to 12.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    // Positions 22 to 24 close the return branch's GROUP BY. Positions 25 to 27 drive the outer
    // GROUP BY that merges purchase and return rows of the same period.
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    _statement.bindLong(_argIndex, type);
    _argIndex = 26;
    _statement.bindLong(_argIndex, type);
    _argIndex = 27;
    _statement.bindLong(_argIndex, type);
    _argIndex = 28;
    // Positions 28 to 30 drive ORDER BY. For type 3 it sorts by strftime("%Y-%m") rather than
    // month_year, because month-first text would put month 12 of one year after month 01 of the
    // next.
    _statement.bindLong(_argIndex, type);
    _argIndex = 29;
    _statement.bindLong(_argIndex, type);
    _argIndex = 30;
    _statement.bindLong(_argIndex, type);
    // Binding is complete here; the cursor holds one row per period group.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      // weekStart is date(createDate, 'weekday 0', '-6 day'). The date first moves forward to the
      // next Sunday, or stays if it is already Sunday, then goes back six days to that week's
      // Monday; weekEnd is that Sunday. A Wednesday therefore gets the Monday two days earlier and
      // the Sunday four days later.
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      // month_year is strftime("%m-%Y"), month first, so a March date gives 03, a dash and the
      // year. It is the grouping key for type 3 and is stored on the result unchanged.
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
      // Rows map one to one into ReportProductResult, in the order the SQL returns them.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpQuantity;
        // A sum over only NULL values comes back as SQL NULL and is read here as 0.0.
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Splits the period totals by product, giving one row per period and productUniqueKey. Each row
   * is purchases minus returns, and rows are ordered by product name without regard to case.
   */
  @Override
  public List<ReportProductResult> getProductPurchaseByTimeChild(final long orgId, final int type,
      final String fromDate, final String toDate) {
    // This is the same two-branch sum as getProductPurchaseByTimeParent, but each GROUP BY adds
    // productUniqueKey. A product bought twice in one period still yields one row, while two
    // products in one period yield two. Return lines alias uniqueKeyFkProduct as productUniqueKey,
    // so purchase and return rows of the same product meet in the outer grouping. Ordering is by
    // name only, so rows for one product carry no guaranteed date order.
    final String _sql = "SELECT name, SUM(quantity) AS quantity ,SUM(amount) AS  amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyProduct as productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey   UNION ALL SELECT PPE.productName AS name , SUM(-PPE.qty) AS quantity, SUM(-PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year, PPE.uniqueKeyFkProduct as productUniqueKey FROM PurchaseReturnProductEntity PPE LEFT JOIN PurchaseReturnEntity PE ON PPE.uniqueKeyFKPurchaseReturn = PE.uniqueKeyPurchaseReturn WHERE PPE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ,productUniqueKey  ) GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey ORDER BY name COLLATE NOCASE ASC";
    // 27 placeholders: 12 per branch plus 3 for the outer GROUP BY. Unlike the parent query, there
    // is no type-driven ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    // Positions 1 to 12 follow the parent query's order: orgId, four null/empty date checks, two
    // not-null checks, two range bounds, then type three times.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    // Position 13 repeats that order for the return branch.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    // Positions 25 to 27 choose the period key of the outer GROUP BY, which together with
    // productUniqueKey merges each product's purchase and return rows.
    _statement.bindLong(_argIndex, type);
    _argIndex = 26;
    _statement.bindLong(_argIndex, type);
    _argIndex = 27;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
      // One entry per product per period, in name order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals per product over the whole optional date range, with no split by period. It returns one
   * row per product key with net quantity and amount, ordered by name without regard to case.
   */
  @Override
  public List<ReportProductResult> getProductPurchaseByProductParent(final long orgId,
      final String fromDate, final String toDate) {
    // The purchase branch selects PPE.uniqueKeyProduct under its own name, and the return branch
    // aliases uniqueKeyFkProduct to that same name. Union column names come from the first branch,
    // so the outer GROUP BY uniqueKeyProduct covers both. For example, 12 bought and 2 returned of
    // one product give quantity 10. The date columns of a row come from one record of the group
    // and do not describe a period.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, PPE.uniqueKeyProduct, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate, date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year , PPE.uniqueKeyProduct AS productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY PPE.uniqueKeyProduct UNION ALL SELECT PRPE.productName AS name , SUM(-PRPE.qty) AS quantity, PRPE.uniqueKeyFkProduct AS uniqueKeyProduct, SUM(-PRPE.total) AS amount, PRPE.unit AS units,PRE.createDate AS createdDate, date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year , PRPE.uniqueKeyFkProduct AS productUniqueKey FROM PurchaseReturnProductEntity PRPE LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY PRPE.uniqueKeyFkProduct ) GROUP BY uniqueKeyProduct ORDER BY name COLLATE NOCASE ASC";
    // 18 placeholders, 9 per branch: orgId, four null/empty checks, two not-null checks and two
    // bounds. No type is taken.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    // Position 10 is the return branch's PRPE.orgId, after which the same nine-value pattern
    // repeats.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 12;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 13;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 14;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // All 18 values are bound at this point.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
      // Rows arrive one per product, in name order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Net totals per product per period, with type choosing day, week or month. Rows are sorted by
   * createdDate ascending, which is one create date taken from each group.
   */
  @Override
  public List<ReportProductResult> getProductPurchaseByProductChild(final long orgId,
      final int type, final String fromDate, final String toDate) {
    // Groups by productUniqueKey first and then the period key, which forms the same groups as
    // getProductPurchaseByTimeChild. Only the ordering differs: by createdDate rather than by
    // name. Purchase rows add qty and total, and return rows subtract them before the outer sum.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT PPE.productName AS name , SUM(PPE.qty) AS quantity, SUM(PPE.total) AS amount,PPE.unit AS units,PE.createDate AS createdDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year , PPE.uniqueKeyProduct AS productUniqueKey FROM PurchaseProductEntity PPE LEFT JOIN PurchaseEntity PE ON PPE.uniqueKeyPurchase = PE.uniqueKeyPurchase WHERE PPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRPE.productName AS name , SUM(-PRPE.qty) AS quantity, SUM(-PRPE.total) AS amount,PRPE.unit AS units,PRE.createDate AS createdDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year , PRPE.uniqueKeyFkProduct AS productUniqueKey FROM PurchaseReturnProductEntity PRPE LEFT JOIN PurchaseReturnEntity PRE ON PRPE.uniqueKeyFKPurchaseReturn = PRE.uniqueKeyPurchaseReturn WHERE PRPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY createdDate ASC";
    // 27 placeholders, in the same order as getProductPurchaseByTimeChild.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Positions 10 to 12 pick the period for the purchase branch, grouped after productUniqueKey.
    _argIndex = 10;
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // Positions 22 to 24 serve the return branch, and 25 to 27 the outer grouping.
    _argIndex = 22;
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    _statement.bindLong(_argIndex, type);
    _argIndex = 26;
    _statement.bindLong(_argIndex, type);
    _argIndex = 27;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
      // Rows arrive in ascending createdDate order.
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportProductResult _item;
        _item = new ReportProductResult();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _item.setQuantity(_tmpQuantity);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUnits;
        _tmpUnits = _cursor.getString(_cursorIndexOfUnits);
        _item.setUnits(_tmpUnits);
        final String _tmpCreatedDate;
        _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(_tmpCreatedDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        final String _tmpProductUniqueKey;
        _tmpProductUniqueKey = _cursor.getString(_cursorIndexOfProductUniqueKey);
        _item.setProductUniqueKey(_tmpProductUniqueKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Purchase value per period for one organisation. Purchases add, purchase returns subtract, and
   * when isAccountVisible is true, account transactions of capitalTransactionType 14 add their
   * amount and payment. Rows are ordered by period.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByTimeParent(final long orgId,
      final int type, final String fromDate, final String toDate, final boolean isAccountVisible) {
    // Three branches are joined by UNION ALL. The first sums amount into netAmount and
    // productAmount into grossAmount per period, joining the client for name, with payment 0. The
    // second does the same for PurchaseReturnEntity with negated sums. The third first collapses
    // CapitalTransactionEntity per uniqueKeyCapitalTransaction into paymentAmt, keeps type 14 rows
    // joined to their account, and sums them with grossAmount 0. For example, purchases of 1000,
    // returns of 200 and one payment of 300 in a month give netAmount 1100 and payment 300.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.unqiueKeyFKClient AS uniqueId , C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount,0 AS payment,PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart, date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN ClientEntity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT  AE.uniqueKeyOfAccount AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE  GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // 42 placeholders: 12 for each of the first two branches, 12 for the account branch starting
    // with the visibility flag, 3 for the outer GROUP BY and 3 for ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 42);
    int _argIndex = 1;
    // Positions 1 to 12 are orgId, the four null/empty date checks, the two not-null checks, the
    // two inclusive bounds on createDate, and then type three times for the purchase branch
    // grouping.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    // Position 13 starts the same twelve values for PurchaseReturnEntity.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    // Position 25 fills "?=1" in the account branch. true binds 1 and keeps the branch; false
    // binds 0, so the branch yields no rows and only purchases and returns remain.
    final int _tmp = isAccountVisible ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 26;
    // Positions 26 to 33 follow the flag directly and apply the same date logic to
    // CTP.createdDate.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 28;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 29;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 30;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 31;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 34;
    // Positions 34 to 36 group the account branch by period. Positions 37 to 39 drive the outer
    // GROUP BY that merges all three branches.
    _statement.bindLong(_argIndex, type);
    _argIndex = 35;
    _statement.bindLong(_argIndex, type);
    _argIndex = 36;
    _statement.bindLong(_argIndex, type);
    _argIndex = 37;
    _statement.bindLong(_argIndex, type);
    _argIndex = 38;
    _statement.bindLong(_argIndex, type);
    _argIndex = 39;
    _statement.bindLong(_argIndex, type);
    _argIndex = 40;
    // Positions 40 to 42 drive ORDER BY. Type 3 sorts by strftime("%Y-%m", createDate), so months
    // order by year first.
    _statement.bindLong(_argIndex, type);
    _argIndex = 41;
    _statement.bindLong(_argIndex, type);
    _argIndex = 42;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // uniqueId and name are taken from one row of each merged period group, so they do not list
      // every client or account in that period.
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      // Rows map one to one, already in period order.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        // netAmount is read as a double; in this report it is the signed total of every merged
        // branch for the period.
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        // payment is non-zero only for rows that came from the account branch, since the other two
        // branches select 0 for it.
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives one row per period and per client or account. Purchases, negated returns and, if
   * isAccountVisible, type 14 account transactions are each grouped by period key plus uniqueId,
   * with no outer merge.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByTimeChild(
      final long orgId, final int type, final String fromDate, final String toDate,
      final boolean isAccountVisible) {
    // The outer SELECT only passes the branch rows through. A client with both a purchase and a
    // return in one period therefore appears as two rows, one positive and one negative. Ordering
    // is by period first, then by name without regard to case.
    final String _sql = "SELECT uniqueId, name, netAmount AS netAmount ,grossAmount AS grossAmount, payment AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.unqiueKeyFKClient AS uniqueId, C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount, 0 AS payment, PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT PRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart, date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN ClientEntity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT  AE.uniqueKeyOfAccount AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE  GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END,uniqueId)ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC, name COLLATE NOCASE ASC";
    // 39 placeholders: three branches of 12 each, the account one beginning with the flag, plus 3
    // for ORDER BY. There is no outer GROUP BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 39);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    // Position 13 restarts orgId, dates and type for the return branch.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    // Position 25 binds isAccountVisible as 1 or 0 for the account branch's "?=1".
    final int _tmp = isAccountVisible ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 26;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 28;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 29;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 30;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 31;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 34;
    // Positions 34 to 36 group the account branch by period and uniqueId.
    _statement.bindLong(_argIndex, type);
    _argIndex = 35;
    _statement.bindLong(_argIndex, type);
    _argIndex = 36;
    _statement.bindLong(_argIndex, type);
    _argIndex = 37;
    // Positions 37 to 39 feed the ORDER BY CASE; for type 3 it orders by year and then month.
    _statement.bindLong(_argIndex, type);
    _argIndex = 38;
    _statement.bindLong(_argIndex, type);
    _argIndex = 39;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      // Rows map one to one, already in period-then-name order.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals per client or account over the whole optional date range, with one row per uniqueId
   * from each branch. Rows are ordered by name without regard to case, then by the period key
   * chosen by type.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByClientParent(
      final long orgId, final int type, final String fromDate, final String toDate,
      final boolean isAccountVisible) {
    // Each branch groups only by uniqueId, so type plays no part in grouping and a row's period
    // columns come from one of its records. With no outer GROUP BY, a client with purchases and
    // returns yields a positive and a negative row, which sort next to each other by name.
    final String _sql = "SELECT uniqueId, name, netAmount AS netAmount ,grossAmount AS grossAmount, payment AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.unqiueKeyFKClient as uniqueId , C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount,0 AS payment,PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY  uniqueId UNION ALL SELECT PRE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount,0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN cliententity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY  uniqueId UNION ALL SELECT  AE.uniqueKeyOfAccount AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId)ORDER BY name COLLATE NOCASE ASC,  CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate)  END ASC";
    // 30 placeholders: 9 each for the purchase and return branches (orgId and eight date values),
    // 9 for the account branch (flag and eight dates) and 3 for ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    // Position 10 is the return branch's orgId, followed by its eight date values.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 12;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 13;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 14;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 18;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 19;
    // Position 19 is the visibility flag; false binds 0 and drops every account row.
    final int _tmp = isAccountVisible ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 22;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 23;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 24;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 25;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 26;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 28;
    // Positions 28 to 30 are the only uses of type; they pick the secondary sort key after name.
    _statement.bindLong(_argIndex, type);
    _argIndex = 29;
    _statement.bindLong(_argIndex, type);
    _argIndex = 30;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      // Rows arrive sorted by name; type decides only the order within a name.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives one row per client or account per period chosen by type, with purchases positive and
   * returns negative. Rows are ordered by name and then by period.
   */
  @Override
  public List<ReportSalesPaymentExpenseEntity> getPurchasePaymentReportByClientChild(
      final long orgId, final int type, final String fromDate, final String toDate,
      final boolean isAccountVisible) {
    // The branches match getPurchasePaymentReportByTimeChild, with uniqueId listed first in each
    // GROUP BY, which forms the same groups. Only the ORDER BY differs: name first, then period,
    // so each client's periods read in time order.
    final String _sql = "SELECT uniqueId, name, netAmount AS netAmount ,grossAmount AS grossAmount, payment AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.unqiueKeyFKClient as uniqueId, C.orgName as name, sum(PE.amount) AS netAmount, sum(PE.productAmount) AS grossAmount, 0 AS payment, PE.createDate AS createDate,date(PE.createDate,'weekday 0', '-6 day') AS weekStart,date(PE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.createDate) as month_year FROM purchaseentity PE LEFT JOIN cliententity C ON PE.unqiueKeyFKClient = C.uniqueKeyClient WHERE PE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN PE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT PRE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(-PRE.amount) AS netAmount, sum(-PRE.productAmount) AS grossAmount, 0 AS payment, PRE.createDate AS createDate,date(PRE.createDate,'weekday 0', '-6 day') AS weekStart,date(PRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PRE.createDate) as month_year FROM PurchaseReturnEntity PRE LEFT JOIN cliententity C ON PRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE PRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN PRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT  AE.uniqueKeyOfAccount AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(CTE.transactionAmount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE  GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 14 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)ORDER BY name COLLATE NOCASE ASC, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // 39 placeholders, in the same order as getPurchasePaymentReportByTimeChild.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 39);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 8;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 9;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, type);
    _argIndex = 11;
    _statement.bindLong(_argIndex, type);
    _argIndex = 12;
    _statement.bindLong(_argIndex, type);
    _argIndex = 13;
    // Position 13 is the return branch's orgId, starting its twelve values.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 15;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 16;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 17;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 18;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 19;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 20;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 21;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, type);
    _argIndex = 23;
    _statement.bindLong(_argIndex, type);
    _argIndex = 24;
    _statement.bindLong(_argIndex, type);
    _argIndex = 25;
    // Position 25 binds isAccountVisible as 1 or 0.
    final int _tmp = isAccountVisible ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 26;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 27;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 28;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 29;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 30;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 31;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 32;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 33;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 34;
    // Positions 34 to 36 group the account branch, and 37 to 39 sort the result.
    _statement.bindLong(_argIndex, type);
    _argIndex = 35;
    _statement.bindLong(_argIndex, type);
    _argIndex = 36;
    _statement.bindLong(_argIndex, type);
    _argIndex = 37;
    _statement.bindLong(_argIndex, type);
    _argIndex = 38;
    _statement.bindLong(_argIndex, type);
    _argIndex = 39;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      // Rows arrive grouped by name, with each client's periods in ascending order.
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportSalesPaymentExpenseEntity _item;
        _item = new ReportSalesPaymentExpenseEntity();
        final String _tmpUniqueId;
        _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
        _item.setUniqueId(_tmpUniqueId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final double _tmpNetAmount;
        _tmpNetAmount = _cursor.getDouble(_cursorIndexOfNetAmount);
        _item.setNetAmount(_tmpNetAmount);
        final double _tmpGrossAmount;
        _tmpGrossAmount = _cursor.getDouble(_cursorIndexOfGrossAmount);
        _item.setGrossAmount(_tmpGrossAmount);
        final double _tmpPayment;
        _tmpPayment = _cursor.getDouble(_cursorIndexOfPayment);
        _item.setPayment(_tmpPayment);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final String _tmpWeekStart;
        _tmpWeekStart = _cursor.getString(_cursorIndexOfWeekStart);
        _item.setWeekStart(_tmpWeekStart);
        final String _tmpWeekEnd;
        _tmpWeekEnd = _cursor.getString(_cursorIndexOfWeekEnd);
        _item.setWeekEnd(_tmpWeekEnd);
        final String _tmpMonth_year;
        _tmpMonth_year = _cursor.getString(_cursorIndexOfMonthYear);
        _item.setMonth_year(_tmpMonth_year);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the purchase lines that refer to one product, across all organisations; 0 means no
   * purchase line uses it.
   */
  @Override
  public long getProductAvailableCountByProductKey(final String uniqueKeyProduct) {
    final String _sql = "Select COUNT(*) FROM PurchaseProductEntity WHERE uniqueKeyProduct =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) returns one row even when nothing matches, so the fallback to 0 covers only a
      // cursor with no rows.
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

  /**
   * Deletes the lines of every purchase key in the list with one DELETE ... IN statement, inside
   * one transaction.
   */
  @Override
  public void deleteProductBulk(final List<String> uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders equals the list size; for
    // three keys it reads IN(?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PurchaseProductEntity WHERE uniqueKeyPurchase IN(");
    // A null list throws here, before anything is compiled or deleted.
    final int _inputSize = uniqueKey.size();
    // With an empty list the text becomes IN(), which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database rather than through a shared statement, since its text
    // changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys bind in list order from position 1. A null entry binds NULL, which matches no row, and
    // a duplicate key matches the same rows again.
    for (String _item : uniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction, rolling the delete back if it threw.
      __db.endTransaction();
    }
  }

  // Writes the product's new name into this table's lines of the product, within the organisation.
  @Override
  public void updateProductName(final String uniqueKeyProduct, final String productName,
      final long orgId) {
    // Compiles a fresh statement on each call. Parameters bind by position in SQL order: name at
    // 1, product key at 2 and orgId at 3.
    __db.assertNotSuspendingTransaction();
    // Lines of other organisations that share the product key keep their old name.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE PurchaseProductEntity SET productName = ? WHERE uniqueKeyProduct = ? AND orgId = ?");
    if (productName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productName);
    }
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uniqueKeyProduct);
    }
    // orgId is a plain number, so passing 0 targets only rows still at organisation 0.
    _stmt.bindLong(3, orgId);
    __db.beginTransaction();
    try {
      // The count of renamed rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
