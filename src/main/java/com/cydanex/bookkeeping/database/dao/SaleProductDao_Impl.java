/*
 * Stores sale line items in SQLite through Room and reads them back, either as entities or as
 * product, client and sales-payment reports. The reports combine those lines with sales headers,
 * returns, client payments, clients, accounts and capital transactions. Writes go through an
 * insertion adapter or a few fixed update and delete statements, each wrapped in begin,
 * mark-successful and end, so an exception rolls the work back. Reads bind every parameter of a
 * pooled query by position, run it and map each cursor row onto an entity or report object,
 * closing the cursor and releasing the query in a finally block. The report queries add sale rows
 * and subtract return rows through UNION ALL. They treat a null or empty date bound as no date
 * filter, and several of them take an integer grouping type that picks day, week or month buckets.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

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
import com.cydanex.bookkeeping.database.JoinAndExtraTables.ReportTopResult;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SaleProductDao on one RoomDatabase. The insertion adapter and the two shared
 * statements are built once in the constructor and reused across calls. The report queries, the
 * bulk delete and the product-name update build their statements on each call instead. Every
 * method asserts that it is not inside a suspending transaction before it touches the database. No
 * method hands out a cursor: the reads return lists or a count that stay usable after the cursor
 * is closed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SaleProductDao_Impl implements SaleProductDao {
  // The database that every statement, query and transaction goes through. Android SQLite
  // transactions nest, so when a caller already holds a transaction, the begin, success and end
  // steps in the write methods join it rather than committing on their own.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE for SaleProductEntity together with the code that binds
  // fields to placeholders. Both insert overloads use it. A change to the column list must be made
  // in the SQL text and in bind together, so that all twenty positions stay aligned.
  private final EntityInsertionAdapter<SaleProductEntity> __insertionAdapterOfSaleProductEntity;

  // Reusable statement that removes every line item belonging to one sale key. It is acquired and
  // released around each deleteProduct call, so one compiled statement can serve repeated
  // deletions.
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  // Reusable statement that stamps an organisation id onto rows whose orgId is still 0. It is used
  // only by updateOrganisationId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only wires up the statement holders. None of the three SQL texts is compiled until its
  // statement is first acquired, so constructing the DAO does no database work.
  public SaleProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSaleProductEntity = new EntityInsertionAdapter<SaleProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Twenty columns and twenty placeholders, bound by position in bind below. The first
        // placeholder is wrapped in nullif(?, 0), so an entity whose id is still 0 is written with
        // a NULL key rather than the literal 0. A row that conflicts with an existing key is
        // deleted and the new one is written in its place by OR REPLACE. For example, an entity
        // with id 12 overwrites row 12, while one with id 0 is written as a new row.
        return "INSERT OR REPLACE INTO `SaleProductEntity` (`saleProductEntityId`,`saleId`,`productId`,`uniqueKeyFKProduct`,`uniqueKeyFKSale`,`uniqueKeySaleProduct`,`productName`,`qty`,`rate`,`unit`,`description`,`productCode`,`taxRate`,`discount`,`discountAmount`,`discountFlag`,`appliedTax`,`total`,`baseRate`,`orgId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleProductEntity value) {
        // Binds the entity's getters into the placeholders in the exact column order of
        // createQuery. Index 1 feeds nullif, so a getter value of 0 becomes NULL in the stored
        // row. Numeric fields are bound directly. Every text field is checked first, because
        // bindString does not accept null and the column must get bindNull instead.
        stmt.bindLong(1, value.getSaleProductEntityId());
        stmt.bindLong(2, value.getSaleId());
        stmt.bindLong(3, value.getProductId());
        // A null product key is stored as SQL NULL. Later lookups by uniqueKeyFKProduct with '='
        // will not find such rows, since NULL never equals anything, not even another NULL.
        if (value.getUniqueKeyFKProduct() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKProduct());
        }
        if (value.getUniqueKeyFKSale() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyFKSale());
        }
        // The line item's own key is optional here too. A null is stored as NULL and nothing in
        // this class requires it to be unique.
        if (value.getUniqueKeySaleProduct() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeySaleProduct());
        }
        if (value.getProductName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductName());
        }
        // Numeric fields have no null branch, so through this adapter they are always stored as
        // numbers and never as NULL.
        stmt.bindDouble(8, value.getQty());
        stmt.bindDouble(9, value.getRate());
        if (value.getUnit() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUnit());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProductCode());
        }
        stmt.bindDouble(13, value.getTaxRate());
        // The discount percentage is written to the column named discount, not discountPercentage.
        // The read methods map the discount column back to setDiscountPercentage, so both sides
        // must change together if the column is renamed.
        stmt.bindDouble(14, value.getDiscountPercentage());
        stmt.bindDouble(15, value.getDiscountAmount());
        // discountFlag goes in through bindLong and is read back with getInt in the list queries.
        stmt.bindLong(16, value.getDiscountFlag());
        if (value.getAppliedTax() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAppliedTax());
        }
        // The stored line total is exactly what the entity holds. Nothing here derives it from
        // qty, rate, tax or discount, and the report queries sum and negate this column as it
        // stands.
        stmt.bindDouble(18, value.getTotal());
        stmt.bindDouble(19, value.getBaseRate());
        // orgId fills the twentieth and last placeholder. Rows inserted with 0 here are the rows
        // that updateOrganisationId later reassigns.
        stmt.bindLong(20, value.getOrgId());
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching is done with '=', so a key shared by several lines removes all of them, and a
        // null key binds NULL and deletes nothing.
        final String _query = "DELETE FROM SaleProductEntity WHERE uniqueKeyFKSale = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at 0 are touched; the new id is the single parameter. For example, with
        // three rows at orgId 0 and one at 7, a call with 5 turns the three rows into 5 and leaves
        // the 7 alone. A second call with 9 then changes nothing, because no row is left at 0.
        final String _query = "UPDATE SaleProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Inserts or replaces one line item and returns the row id that SQLite reports for it. The
  // transaction is opened here so that the insert and its success flag commit together. If the
  // insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls back,
  // and the exception propagates to the caller.
  @Override
  public long insert(final SaleProductEntity saleProductEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the adapter's statement, binds the entity through bind,
      // executes it and returns the id of the row it wrote. With REPLACE, that is the id of the
      // newly written row.
      long _result = __insertionAdapterOfSaleProductEntity.insertAndReturnId(saleProductEntity);
      // Success must be marked after the insert and before endTransaction. Returning from inside
      // try still runs finally, so the commit happens after _result has been captured.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ends the transaction on both paths. It commits when success was marked and rolls back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Inserts the whole list inside one transaction, so either every line is written or, if any
  // insert throws, none is. An empty list opens and commits an empty transaction and writes
  // nothing.
  @Override
  public void insert(final List<SaleProductEntity> saleProductEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in list order with the same statement. Two
      // elements sharing a nonzero id therefore end with only the later one stored, because
      // REPLACE overwrites the earlier row.
      __insertionAdapterOfSaleProductEntity.insert(saleProductEntity);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when an insert throws part-way through the list, rolling back the elements
      // already written in this call.
      __db.endTransaction();
    }
  }

  // Removes every line item whose uniqueKeyFKSale equals the given sale key. It does not report
  // how many rows were deleted. Binding happens before the transaction begins, the delete runs
  // inside it, and the shared statement is released only after the transaction ends.
  @Override
  public void deleteProduct(final String uniqueKeyFKSale) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    // A null key is bound as NULL instead of being rejected. Because the SQL compares with '=',
    // that call deletes no row.
    if (uniqueKeyFKSale == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKeyFKSale);
    }
    // If executeUpdateDelete throws, success is never marked and endTransaction rolls the delete
    // back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes last and sits in finally, so the shared statement is handed back even when
      // the delete fails. Skipping it would keep the statement held and stop later calls from
      // reusing it.
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  // Assigns orgId to every line item whose orgId is still 0, inside its own transaction. Rows that
  // already carry any nonzero organisation are left untouched. The 0 in the WHERE clause is part
  // of the SQL text, not a parameter, so only the new id is bound.
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    _stmt.bindLong(1, orgId);
    __db.beginTransaction();
    try {
      // The row count from executeUpdateDelete is discarded, so the caller cannot tell whether any
      // rows were still unassigned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to its holder after the transaction has ended, on success and on failure alike.
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  // Returns the line items of one sale, selected by uniqueKeyFKSale and collapsed to one row per
  // product key. A null sale key binds NULL and yields an empty list, because '=' never matches
  // NULL.
  @Override
  public List<SaleProductEntity> getListSaleProductEntity(final String uniqueKeyFKSale) {
    // GROUP BY uniqueKeyFKProduct with SELECT * keeps one row per product, and SQLite fills the
    // other columns from one row of each group. If a sale holds two lines of the same product, say
    // qty 2 and qty 3, only one of those lines comes back, not a merged line with qty 5.
    final String _sql = "SELECT * FROM SaleProductEntity WHERE uniqueKeyFKSale = ? GROUP BY uniqueKeyFKProduct";
    // Takes a pooled query object with one argument slot. The slot count must equal the number of
    // placeholders in _sql, and the release call in finally hands the object back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKSale == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSale);
    }
    // Checked just before the blocking query, so a call from inside a suspending transaction fails
    // at once instead of querying.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. The false argument asks for the cursor as returned
    // rather than a copied one, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if the
      // result lacks a column, so a renamed column breaks this method on its first call instead of
      // silently returning defaults.
      final int _cursorIndexOfSaleProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleProductEntityId");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSale = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSale");
      final int _cursorIndexOfUniqueKeySaleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleProduct");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      // The discount column feeds setDiscountPercentage, mirroring index 14 of the insert binding.
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
      final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
      final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      // Sized from getCount so the list holds every row without growing. A query with no matches
      // returns an empty list, never null.
      final List<SaleProductEntity> _result = new ArrayList<SaleProductEntity>(_cursor.getCount());
      // Each row becomes a new entity filled through its setters, field by field, in the same
      // order as the column lookups above.
      while (_cursor.moveToNext()) {
        final SaleProductEntity _item;
        _item = new SaleProductEntity();
        final long _tmpSaleProductEntityId;
        _tmpSaleProductEntityId = _cursor.getLong(_cursorIndexOfSaleProductEntityId);
        _item.setSaleProductEntityId(_tmpSaleProductEntityId);
        final long _tmpSaleId;
        _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
        _item.setSaleId(_tmpSaleId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSale;
        _tmpUniqueKeyFKSale = _cursor.getString(_cursorIndexOfUniqueKeyFKSale);
        _item.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
        final String _tmpUniqueKeySaleProduct;
        _tmpUniqueKeySaleProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleProduct);
        _item.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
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
      // The cursor is closed before the query object is released. Both steps sit in finally, so
      // they happen whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one line item per distinct productName across the whole table, with no sale,
  // organisation or date filter.
  @Override
  public List<SaleProductEntity> getSaleProductListGroupByProductName() {
    // Rows with a NULL productName form a single group. The columns that are not grouped come from
    // one row of each group, so qty, total and the keys describe a single line, not a sum over the
    // name.
    final String _sql = "SELECT * from SaleProductEntity GROUP BY productName";
    // Zero argument slots, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSaleProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleProductEntityId");
      final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKeyFKSale = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSale");
      final int _cursorIndexOfUniqueKeySaleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleProduct");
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
      // The mapping is identical to the one in getListSaleProductEntity and only the query
      // differs, so a schema change must update both loops.
      final List<SaleProductEntity> _result = new ArrayList<SaleProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SaleProductEntity _item;
        _item = new SaleProductEntity();
        final long _tmpSaleProductEntityId;
        _tmpSaleProductEntityId = _cursor.getLong(_cursorIndexOfSaleProductEntityId);
        _item.setSaleProductEntityId(_tmpSaleProductEntityId);
        final long _tmpSaleId;
        _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
        _item.setSaleId(_tmpSaleId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
        final String _tmpUniqueKeyFKProduct;
        _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKeyFKSale;
        _tmpUniqueKeyFKSale = _cursor.getString(_cursorIndexOfUniqueKeyFKSale);
        _item.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
        final String _tmpUniqueKeySaleProduct;
        _tmpUniqueKeySaleProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleProduct);
        _item.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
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

  // Ranks products by net sales between two dates. Sale lines add their quantity and total, return
  // lines subtract theirs, and the per-product results are merged on the product key and ordered
  // by amount, highest first. There is no organisation filter, so lines of every organisation
  // count.
  @Override
  public List<ReportTopResult> getTopProductList(final String date, final String todate) {
    // Each branch first sums per product within its own table; UNION ALL keeps both rows and the
    // outer GROUP BY adds them. For example, sales of 10 units worth 500 and a return of 3 units
    // worth 150 give quantity 7 and amount 350. The CASE passes every row when either bound is
    // NULL or empty, and otherwise keeps rows whose header createDate lies between date and
    // todate, both ends included. Bounds are bound as strings and compared with the stored values,
    // so they must use the same sortable form. A line with no matching header gets NULL through
    // the LEFT JOIN and is dropped once a range applies.
    final String _sql = "SELECT name, SUM(quantity) AS quantity, SUM(amount) AS amount, units, uniqueProductKey FROM (SELECT SPE.productName as name , SUM(SPE.qty) as quantity, sum(SPE.total) as amount,SPE.unit as units, uniqueKeyFKProduct AS uniqueProductKey FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate >= ? AND SE.createDate <= ? THEN 1 ELSE 0 END GROUP BY SPE.uniqueKeyFKProduct UNION ALL SELECT SPE.productName as name , SUM(-SPE.qty) as quantity, sum(-SPE.total) as amount, SPE.unit as units, uniqueKeyFKProduct AS uniqueProductKey FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate >= ? AND SRE.createDate <= ? THEN 1 ELSE 0 END GROUP BY SPE.uniqueKeyFKProduct)GROUP BY uniqueProductKey ORDER BY amount DESC";
    // Sixteen slots: eight date placeholders in the sale branch and eight in the return branch,
    // bound below in the order they appear in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 16);
    // Positions 1 to 4 feed the null-or-empty tests in the order date, date, todate, todate, so a
    // missing bound on either side disables the filter.
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    // Positions 5 to 8 feed the range test. Positions 5 and 6 are the IS NOT NULL checks for date
    // and todate, 7 is the lower bound and 8 the upper bound compared against SE.createDate.
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 8;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    // Positions 9 to 16 repeat the same eight-value pattern for the return branch, compared
    // against SRE.createDate.
    _argIndex = 9;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 10;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 11;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 12;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 13;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 14;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result columns are the outer SELECT's aliases. name and units come from one row of
      // each product group, so a product whose name differs between lines may show either name.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfUniqueProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueProductKey");
      final List<ReportTopResult> _result = new ArrayList<ReportTopResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportTopResult _item;
        _item = new ReportTopResult();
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
        final String _tmpUniqueProductKey;
        _tmpUniqueProductKey = _cursor.getString(_cursorIndexOfUniqueProductKey);
        _item.setUniqueProductKey(_tmpUniqueProductKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Ranks parties by net amount between two dates. Sale headers add their amount and sales returns
  // subtract theirs. When isTransaction is true, capital transactions of type 15 also add their
  // transactionAmount under the account's name. Results are merged by name and ordered by amount,
  // highest first.
  @Override
  public List<ReportTopResult> getTopClientList(final String date, final String todate,
      final boolean isTransaction) {
    // quantity is the constant 0 in every branch and uniqueProductKey is the constant empty
    // string, so only name, amount and units carry data; units holds a format number from one row
    // of each group. Grouping is by name, not by client key, so two clients with the same orgName
    // merge into one row, and headers with no matching client share the NULL name. For example,
    // sales of 500 and 200 and a return of 100 for one client give amount 600.
    final String _sql = "SELECT name, quantity, SUM(amount) AS amount, units, '' AS uniqueProductKey  FROM (SELECT CE.orgName as name , 0 as quantity, SE.amount as amount, SE.salesFormatNumber as units, SE.uniqueKeyFKClient AS uniqueClientId FROM SalesEntity SE LEFT JOIN ClientEntity CE ON  SE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SE.createDate >= ? AND SE.createDate <= ? THEN 1 ELSE 0 END UNION ALL SELECT CE.orgName as name , 0 as quantity, -SRE.amount as amount, SRE.salesFormatNumber as units, SRE.uniqueKeyFKClient AS uniqueClientId FROM SalesReturnEntity SRE LEFT JOIN ClientEntity CE ON  SRE.uniqueKeyFKClient = CE.uniqueKeyClient WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND SRE.createDate >= ? AND SRE.createDate <= ? THEN 1 ELSE 0 END UNION ALL SELECT AE.nameOfAccount as name , 0 as quantity, CTE.transactionAmount as amount, CTE.formatNo as units, AE.uniqueKeyOfAccount AS uniqueClientId FROM CapitalTransactionEntity CTE LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.capitalTransactionType= 15 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTE.createdDate >= ? AND CTE.createdDate <= ? THEN 1 ELSE 0 END )GROUP BY name ORDER BY amount DESC";
    // Twenty-five slots: eight date values for each of the three branches, plus the isTransaction
    // flag, which sits between the return branch and the capital branch.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 25);
    int _argIndex = 1;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 6;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 7;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 8;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 9;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 10;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 11;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 12;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 13;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 14;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    // The flag is bound as 1 or 0 for the '?=1' test. False therefore removes every capital
    // transaction row and leaves sales and returns as they are.
    _statement.bindLong(_argIndex, isTransaction ? 1 : 0);
    _argIndex = 18;
    // Positions 18 to 25 give the capital branch the same date filter, compared against
    // CTE.createdDate instead of a createDate column.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 20;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 23;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 24;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 25;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // uniqueProductKey is read from the constant empty column, so every row of this report
      // carries an empty key.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfUniqueProductKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueProductKey");
      final List<ReportTopResult> _result = new ArrayList<ReportTopResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportTopResult _item;
        _item = new ReportTopResult();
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
        final String _tmpUniqueProductKey;
        _tmpUniqueProductKey = _cursor.getString(_cursorIndexOfUniqueProductKey);
        _item.setUniqueProductKey(_tmpUniqueProductKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns net product sales per time bucket for one organisation, with every product in a bucket
  // folded into one row. groupByType 1 buckets by the createdDate value, 2 by week and 3 by month.
  // Sale lines add, return lines subtract, and the buckets come back in time order.
  @Override
  public List<ReportProductResult> getProductSalesByTimeParent(final long orgId,
      final int groupByType, final String date, final String todate) {
    // weekStart moves the date forward to the next Sunday, or keeps it if it is already a Sunday,
    // then steps back six days to the Monday. weekEnd is that Sunday, so a Wednesday maps to the
    // Monday two days earlier and the Sunday four days later. month_year is the month then the
    // year. Any groupByType other than 1, 2 or 3 makes each CASE yield NULL, so all rows fall into
    // one group. Outer name, units and product key come from one row per bucket.
    final String _sql = "SELECT name, SUM(quantity) as quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart, date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC ";
    // Thirty slots: twelve per branch (organisation id, eight date values and three grouping
    // values), then three for the outer GROUP BY and three for the ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    // The organisation filter uses SPE.orgId on the line rows, not an id taken from the sale
    // header.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    // Positions 10 to 12 feed the three WHEN tests of the sale branch's grouping CASE. All three
    // get the same value, so exactly one bucket expression is chosen.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    // Position 13 starts the return branch with the same organisation id; its eight date values
    // follow at 14 to 21.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    // Positions 22 to 24 pick the return branch's bucket, 25 to 27 the outer bucket that merges
    // sale and return rows, and 28 to 30 the sort key. Monthly buckets sort on year-month text,
    // because month-first text would put January of a later year ahead of December of an earlier
    // one.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 26;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 28;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 29;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, groupByType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row maps onto ReportProductResult. weekStart and weekEnd are filled for every
      // grouping type, so a daily or monthly row still carries the week bounds of the row it was
      // taken from.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final int _cursorIndexOfProductUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "productUniqueKey");
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Uses the same buckets and filters as getProductSalesByTimeParent, but splits each bucket by
  // product key, giving one row per product per day, week or month. Within a bucket, the sale and
  // return rows of the same product are netted together by the outer grouping.
  @Override
  public List<ReportProductResult> getProductSalesByTimeChild(final long orgId,
      final int groupByType, final String date, final String todate) {
    // Adding productUniqueKey to every GROUP BY keeps products apart. Sales of 4 units and a
    // return of 1 unit of one product in the same week give one row with quantity 3, while a
    // second product in that week gets its own row. ORDER BY sorts only by bucket, so products
    // within a bucket come back in whatever order SQLite produces.
    final String _sql = "SELECT name, SUM(quantity) as quantity, SUM(amount) AS amount, units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY  CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ,productUniqueKey UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart, date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year, SPE.uniqueKeyFKProduct as productUniqueKey FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY  CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey )GROUP BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, productUniqueKey ORDER BY CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createdDate) END ASC ";
    // Thirty slots, with exactly the layout of the parent query; grouping by product adds no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 30);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    // Positions 10 to 12 choose the sale branch's bucket, and the product key then acts as the
    // second grouping term.
    _argIndex = 10;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    // Positions 22 to 30 select, three values each, the return branch's bucket, the outer bucket
    // and the sort key.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 26;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 28;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 29;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 30;
    _statement.bindLong(_argIndex, groupByType);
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
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Totals each product's net quantity and amount for one organisation over the date range, with
  // no time bucketing, and sorts by product name ignoring case. There is no grouping parameter.
  @Override
  public List<ReportProductResult> getProductSalesByProductParent(final long orgId, final String date,
      final String todate) {
    // Each branch sums per product key, and the outer query adds the sale row and the return row
    // for that key. A product that was only returned therefore shows a negative quantity and
    // amount. createdDate, weekStart, weekEnd and month_year come from one row of each group and
    // describe a single sale or return date, not the range.
    final String _sql = "SELECT  name, SUM(quantity) quantity, SUM(amount) AS amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM  (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY SPE.uniqueKeyFKProduct UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units, SRE.createDate AS createdDate,  date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SRE ON SPE.uniqueKeyFKSaleReturn = SRE.uniqueKeySalesReturn WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY SPE.uniqueKeyFKProduct)GROUP BY productUniqueKey ORDER BY name COLLATE NOCASE ASC";
    // Eighteen slots: the organisation id and eight date values for each of the two branches, with
    // no grouping or sort parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 18);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    // Position 10 repeats the organisation id for the return branch, and positions 11 to 18 are
    // its date values.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 12;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 13;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 14;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 18;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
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
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // For one organisation, returns one row per product per day, week or month, as chosen by
  // groupByType, with returns netted against sales and the rows sorted by createdDate ascending.
  @Override
  public List<ReportProductResult> getProductSalesByProductChild(final long orgId,
      final int groupByType, final String date, final String todate) {
    // The return branch reuses the alias SE for SalesReturnEntity, so SE.createDate there reads
    // the return header's date. The product key comes first in the GROUP BY and the bucket second,
    // which affects only how groups form. ORDER BY uses createdDate from one row of each group, so
    // weekly and monthly rows are ordered by a representative date, not by the bucket start.
    final String _sql = "SELECT  name,  SUM(quantity) quantity,  SUM(amount) AS amount , units, createdDate, weekStart, weekEnd, month_year, productUniqueKey FROM (SELECT SPE.productName AS name , SUM(SPE.qty) AS quantity, SUM(SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey FROM SaleProductEntity SPE LEFT JOIN SalesEntity SE ON SPE.uniqueKeyFKSale = SE.uniqueKeySales WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END GROUP BY productUniqueKey , CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SPE.productName AS name , SUM(-SPE.qty) AS quantity, SUM(-SPE.total) AS amount,SPE.unit AS units,SE.createDate AS createdDate, date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year , SPE.uniqueKeyFKProduct AS productUniqueKey FROM SaleReturnProductEntity SPE LEFT JOIN SalesReturnEntity SE ON SPE.uniqueKeyFKSaleReturn = SE.uniqueKeySalesReturn WHERE SPE.orgId=? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate >= ? AND createdDate <= ? THEN 1 ELSE 0 END  GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END )GROUP BY productUniqueKey, CASE WHEN ?=1 THEN createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY createdDate ASC";
    // Twenty-seven slots: twelve per branch plus three for the outer GROUP BY. The ORDER BY has no
    // placeholders, which is why this query has three fewer slots than the time-based child.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 27);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    // Positions 22 to 24 choose the return branch's bucket and 25 to 27 the outer bucket, all
    // bound to groupByType.
    _argIndex = 22;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 26;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 27;
    _statement.bindLong(_argIndex, groupByType);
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
      final List<ReportProductResult> _result = new ArrayList<ReportProductResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Builds one row per time bucket for one organisation from four sources: client payments, sales,
  // sales returns and, when isTransaction is true, capital transactions of type 15. netAmount and
  // grossAmount come from sales minus returns, and netAmount also adds the capital amounts.
  // payment comes from client payments plus payments linked to capital transactions. groupByType
  // picks day, week or month buckets as in the product reports.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByTimeParent(final long orgId,
      final int groupByType, final String date, final String todate, final boolean isTransaction) {
    // Payments count only when crDrType is 1 and transactionType is 0. The capital branch first
    // collapses each capital transaction with its linked payments into one CTP row, so its amount
    // is counted once however many links it has. A transaction of 1000 linked to payments of 300
    // and 200 becomes one row with transactionAmount 1000 and paymentAmt 500; summing after the
    // join would count 1000 twice. The capital branch carries no organisation condition, while the
    // other three do.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 AS netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND PE.crDrType= 1 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount,0 AS payment,SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SRE.uniqueKeyFKClient AS uniqueId , C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount,0 AS payment,SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(LPE.amount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // Fifty-four slots: four branches of twelve (a condition value, eight date values and three
    // grouping values), then three for the outer GROUP BY and three for the ORDER BY. In the
    // capital branch, the condition value is the isTransaction flag instead of an organisation id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 54);
    int _argIndex = 1;
    // Position 1 filters payments by PE.orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    // Position 13 is the organisation id for the sales branch, matched against SE.organizationId
    // rather than an orgId column.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    // Position 25 is the organisation id for the sales return branch, matched against SRE.orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 27;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 28;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 29;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 30;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 31;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 32;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 33;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 34;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 35;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 36;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 37;
    // Position 37 is the capital branch switch: 1 keeps capital transactions of type 15, and 0
    // drops that whole branch.
    _statement.bindLong(_argIndex, isTransaction ? 1 : 0);
    _argIndex = 38;
    // Positions 38 to 45 filter the capital branch on CTP.createdDate, with the same null-or-empty
    // rule as the other branches.
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 39;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 40;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 41;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 42;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 43;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 44;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 45;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 46;
    // Positions 46 to 48 bucket the capital branch, 49 to 51 the outer merge and 52 to 54 the
    // sort, where monthly buckets sort on year-month text.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 47;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 48;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 49;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 50;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 51;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 52;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 53;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 54;
    _statement.bindLong(_argIndex, groupByType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Rows map into ReportSalesPaymentExpenseEntity. uniqueId and name come from one row of each
      // bucket, so in this per-bucket report they identify only one of the parties the bucket
      // covers.
      final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNetAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "netAmount");
      final int _cursorIndexOfGrossAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "grossAmount");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfWeekStart = CursorUtil.getColumnIndexOrThrow(_cursor, "weekStart");
      final int _cursorIndexOfWeekEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "weekEnd");
      final int _cursorIndexOfMonthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "month_year");
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Works like getSalesPaymentReportByTimeParent but splits each bucket by uniqueId. The result
  // has one row per party per day, week or month, sorted by bucket and then by name ignoring case.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByTimeChild(final long orgId,
      final int groupByType, final String date, final String todate, final boolean isTransaction) {
    // Client payments, sales and returns group by bucket and uniqueId, but the capital branch
    // groups by bucket only. Within a bucket, all capital rows first collapse into one row
    // carrying one account's uniqueId before the outer grouping merges it with that party's other
    // rows. A client with a sale of 400, a return of 50 and a payment of 300 in one week appears
    // once, with netAmount 350 and payment 300.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart, date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND PE.crDrType= 1 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END , uniqueId UNION ALL SELECT SE.uniqueKeyFKClient AS uniqueId, C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount, 0 AS payment, SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT SRE.uniqueKeyFKClient AS uniqueId, C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount, 0 AS payment, SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(LPE.amount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)GROUP BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END, uniqueId ORDER BY CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC, name COLLATE NOCASE ASC";
    // Uses the same fifty-four-slot layout as the parent version; adding uniqueId to the grouping
    // terms adds no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 54);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    // Position 13 is the sales branch's organisation id, matched against SE.organizationId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    // Position 25 is the returns branch's organisation id, matched against SRE.orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 27;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 28;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 29;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 30;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 31;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 32;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 33;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 34;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 35;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 36;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 37;
    // Position 37 is isTransaction as 1 or 0, which keeps or drops the capital branch.
    _statement.bindLong(_argIndex, isTransaction ? 1 : 0);
    _argIndex = 38;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 39;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 40;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 41;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 42;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 43;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 44;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 45;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 46;
    // Positions 46 to 54, three each, set the capital bucket, the outer bucket and the sort
    // bucket.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 47;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 48;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 49;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 50;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 51;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 52;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 53;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 54;
    _statement.bindLong(_argIndex, groupByType);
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
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Totals payments, sales, returns and, optionally, type-15 capital transactions per party over
  // the date range for one organisation, without time buckets, sorted by name ignoring case.
  // groupByType takes part only in the secondary sort key.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByClientParent(
      final long orgId, final int groupByType, final String date, final String todate,
      final boolean isTransaction) {
    // Each branch groups by uniqueId and the outer query merges on uniqueId, so a client's
    // payments, sales and returns collapse into one row, and parties with no uniqueId share the
    // NULL group. createDate and the week and month columns come from one row of each group; the
    // secondary sort on them matters only between rows with equal names. For example, payments of
    // 300, sales of 900 and a return of 100 give netAmount 800 and payment 300.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart,weekEnd,month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND PE.crDrType= 1 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId UNION ALL SELECT SE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount,0 AS payment,SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY  uniqueId UNION ALL SELECT SRE.uniqueKeyFKClient as uniqueId , C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount,0 AS payment,SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY  uniqueId UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(LPE.amount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId)GROUP BY uniqueId ORDER BY name COLLATE NOCASE ASC,  CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate)  END ASC";
    // Thirty-nine slots: four branches of nine values each (a condition value plus eight dates),
    // then three grouping values used only by the ORDER BY.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 39);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    // Position 10 is the organisation id for the sales branch.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 11;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 12;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 13;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 14;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 18;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 19;
    // Position 19 is the organisation id for the returns branch.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 22;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 23;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 24;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 25;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 26;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 27;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 28;
    // Position 28 is isTransaction, which switches the capital branch on or off.
    _statement.bindLong(_argIndex, isTransaction ? 1 : 0);
    _argIndex = 29;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 30;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 31;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 32;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 33;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 34;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 35;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 36;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 37;
    // Positions 37 to 39 choose the secondary sort expression and have no effect on grouping.
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 38;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 39;
    _statement.bindLong(_argIndex, groupByType);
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
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Returns one row per party per bucket for one organisation, sorted by name ignoring case and
  // then by bucket. It combines the same four sources as the other sales-payment reports.
  @Override
  public List<ReportSalesPaymentExpenseEntity> getSalesPaymentReportByClientChild(final long orgId,
      final int groupByType, final String date, final String todate, final boolean isTransaction) {
    // Payments, sales and returns group by uniqueId and then by bucket, while the capital branch
    // groups by bucket only; the outer grouping by uniqueId and bucket then merges matching rows.
    // Because names sort first, all buckets of one party are listed together, in time order, with
    // monthly buckets ordered on year-month text.
    final String _sql = "SELECT uniqueId, name, sum(netAmount) AS netAmount ,sum(grossAmount) AS grossAmount, sum(payment) AS payment, createDate ,weekStart, weekEnd, month_year FROM(SELECT PE.uniqueKeyClient AS uniqueId, CE.orgName AS name, 0 as netAmount, 0 AS grossAmount, sum(PE.amount) AS payment, PE.dateOfPayment as createDate, date(PE.dateOfPayment,'weekday 0', '-6 day') AS weekStart,date(PE.dateOfPayment,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", PE.dateOfPayment) as month_year FROM paymententity PE LEFT JOIN cliententity CE ON PE.uniqueKeyClient = CE.uniqueKeyClient WHERE PE.orgId = ? AND PE.crDrType= 1 AND PE.transactionType IN(0) AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(SE.amount) AS netAmount, sum(SE.productAmount) AS grossAmount, 0 AS payment, SE.createDate AS createDate,date(SE.createDate,'weekday 0', '-6 day') AS weekStart,date(SE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SE.createDate) as month_year FROM salesentity SE LEFT JOIN cliententity C ON SE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SE.organizationId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN SE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT SRE.uniqueKeyFKClient as uniqueId, C.orgName as name, sum(-SRE.amount) AS netAmount, sum(-SRE.productAmount) AS grossAmount, 0 AS payment, SRE.createDate AS createDate,date(SRE.createDate,'weekday 0', '-6 day') AS weekStart,date(SRE.createDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", SRE.createDate) as month_year FROM SalesReturnEntity SRE LEFT JOIN cliententity C ON SRE.uniqueKeyFKClient = C.uniqueKeyClient WHERE SRE.orgId = ? AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createDate >= ? AND createDate <= ? THEN 1 ELSE 0 END GROUP BY uniqueId, CASE WHEN ?=1 THEN SRE.createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END UNION ALL SELECT  AE.uniqueKeyFKOtherTable AS uniqueId, AE.nameOfAccount as name ,SUM(CTP.transactionAmount) AS netAmount, 0 as grossAmount,  SUM(paymentAmt) AS payment, CTP.createdDate, date(CTP.createdDate,'weekday 0', '-6 day') AS weekStart,date(CTP.createdDate,'weekday 0', '0 day') AS weekEnd, strftime(\"%m-%Y\", CTP.createdDate) as month_year FROM (SELECT CTE.uniqueKeyAccountTwo,CTE.capitalTransactionType, CTE.transactionAmount, SUM(LPE.amount) AS paymentAmt,CTE.createdDate FROM CapitalTransactionEntity CTE LEFT JOIN LINKWITHPAYMENTENTITY LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity GROUP BY CTE.uniqueKeyCapitalTransaction) AS CTP LEFT JOIN AccountsEntity AE ON AE.uniqueKeyOfAccount = CTP.uniqueKeyAccountTwo WHERE CTP.capitalTransactionType= 15 AND ?=1 AND CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND CTP.createdDate >= ? AND CTP.createdDate <= ? THEN 1 ELSE 0 END GROUP BY CASE WHEN ?=1 THEN CTP.createdDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END)GROUP BY uniqueId, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN month_year END ORDER BY name COLLATE NOCASE ASC, CASE WHEN ?=1 THEN createDate WHEN ?=2 THEN weekStart WHEN ?=3 THEN strftime(\"%Y-%m\", createDate) END ASC";
    // Fifty-four slots, laid out as in the time-based reports: twelve per branch, three for the
    // outer grouping and three for the sort.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 54);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 3;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 4;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 5;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 6;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 7;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 8;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 9;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 11;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 12;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 13;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 14;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 15;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 16;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 17;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 18;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 19;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 20;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 21;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 22;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 23;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 24;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 25;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 26;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 27;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 28;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 29;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 30;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 31;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 32;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 33;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 34;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 35;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 36;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 37;
    // Position 37 switches the capital branch on or off.
    _statement.bindLong(_argIndex, isTransaction ? 1 : 0);
    _argIndex = 38;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 39;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 40;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 41;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 42;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 43;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    _argIndex = 44;
    if (date == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, date);
    }
    _argIndex = 45;
    if (todate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, todate);
    }
    // Positions 46 to 54, three each, set the capital bucket, the outer bucket and the sort
    // bucket.
    _argIndex = 46;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 47;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 48;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 49;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 50;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 51;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 52;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 53;
    _statement.bindLong(_argIndex, groupByType);
    _argIndex = 54;
    _statement.bindLong(_argIndex, groupByType);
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
      final List<ReportSalesPaymentExpenseEntity> _result = new ArrayList<ReportSalesPaymentExpenseEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // Counts the line items that reference the given product key, across all organisations and
  // sales. It returns 0 when none do. A null key binds NULL, which '=' never matches, so it also
  // returns 0.
  @Override
  public long getProductAvailableCountByProductKey(final String uniqueKeyProduct) {
    final String _sql = "Select COUNT(*) FROM SaleProductEntity WHERE uniqueKeyFKProduct =?";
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
      // COUNT(*) always yields one row, so the else branch only keeps the result at 0 if the
      // cursor comes back empty.
      if(_cursor.moveToFirst()) {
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

  // Deletes the line items of several sales at once, with one statement in one transaction. The
  // SQL is rebuilt on each call with one placeholder per list element, so a list of three keys
  // produces IN(?,?,?) and binds positions 1 to 3 in list order.
  @Override
  public void deleteProductBulk(final List<String> str) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM SaleProductEntity WHERE uniqueKeyFKSale IN(");
    // A null list throws NullPointerException here, before anything runs. An empty list yields
    // IN(), which SQLite accepts and which matches no row.
    final int _inputSize = str.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null element is bound as NULL, and a NULL inside IN never equals a key, so it deletes
    // nothing. Duplicate keys are harmless, since each matching row is deleted once.
    for (String _item : str) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Follows the same transaction pattern as deleteProduct: an exception skips the success mark
    // and the delete is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the product's new name into this table's lines of the product, within the organisation.
  @Override
  public void updateProductName(final String uniqueKeyProduct, final String productName,
      final long orgId) {
    __db.assertNotSuspendingTransaction();
    // Compiled on each call rather than kept as a shared statement. The placeholder order is name,
    // product key, then organisation id, which differs from the parameter order, so the bindings
    // below follow the SQL and not the signature.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE SaleProductEntity SET productName = ? WHERE uniqueKeyFKProduct = ? AND orgId = ?");
    // A null name is written as NULL, while a null product key binds NULL and updates no row.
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
    _stmt.bindLong(3, orgId);
    // The update runs in its own transaction and rolls back if it throws; the number of changed
    // rows is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
