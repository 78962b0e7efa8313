/*
 * Maps ProductEntity objects to rows of the ProductEntity table and back, and runs the product
 * lookups, bulk updates and stock summaries that the ProductDao interface declares. The
 * constructor builds one insert adapter, one update adapter and a set of reusable statements over
 * the single RoomDatabase it receives. Each write method binds its arguments, runs the statement
 * inside a database transaction and then hands the statement back for reuse. Most reads bind into
 * a pooled RoomSQLiteQuery, copy each cursor row into a fresh object and release the query in a
 * finally block; three list reads instead give their query to the invalidation tracker, so the
 * returned LiveData re-runs whenever ProductEntity changes. The pushFlag column links the sync
 * methods: several writes set it to 2, a batch read picks rows whose flag is 0, 1 or 2, and
 * updateProductSyncStatus sets it to 3.
 */
package com.cydanex.bookkeeping.database.dao;

import com.cydanex.bookkeeping.database.entities.ProductAverageEntity;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds no row data of its own. Its state is the database handle plus compiled or compilable
 * statements, so rows always come fresh from the table at each call, and nothing read earlier is
 * kept between calls.
 */
public final class ProductDao_Impl implements ProductDao {
  /**
   * The one database that every adapter and shared statement below is created against and every
   * transaction here is opened on; all of them must stay bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ProductEntity with INSERT OR REPLACE and hands back the new row id;
   * insertProduct is its only user.
   */
  private final EntityInsertionAdapter<ProductEntity> __insertionAdapterOfProductEntity;

  /**
   * Rewrites every column of the row whose productId equals the entity's own productId; shared by
   * updateProduct for one entity and updateProductList for many.
   */
  private final EntityDeletionOrUpdateAdapter<ProductEntity> __updateAdapterOfProductEntity;

  /**
   * Partial update keyed on uniqueKeyProduct that backs updateProductData; it touches ten columns
   * and leaves the others as they are stored.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductData;

  /**
   * Removes a row outright by uniqueKeyProduct; deleteProduct is its only user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  /**
   * Backs the four-argument productSoftDelete: it overwrites enable, pushFlag and enableInvoice
   * for one key and keeps the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfProductSoftDelete;

  /**
   * Backs the three-argument productSoftDelete, which writes enable and pushFlag but not
   * enableInvoice; the suffix only keeps the two overloads' statements apart.
   */
  private final SharedSQLiteStatement __preparedStmtOfProductSoftDelete_1;

  /**
   * Backs updateProductEnable, the only statement here that selects its row by productId rather
   * than by uniqueKeyProduct.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductEnable;

  /**
   * Backs updateAllOpeningDate; its SQL has no WHERE clause, so it changes the whole table at
   * once.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllOpeningDate;

  /**
   * Backs updateProductSyncStatus, which writes pushFlag 3 together with a server date for one
   * key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductSyncStatus;

  /**
   * Backs updateOrganisationId, which fills in the organisation only on rows whose orgId is still
   * 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * Runs no SQL itself: each adapter and shared statement only supplies its query text through
   * createQuery, which the library calls when the statement is first needed, so a query error
   * shows up at first use, not here.
   */
  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductEntity = new EntityInsertionAdapter<ProductEntity>(__db) {
      // The column list and the 27 placeholders must line up one to one with the positions bound
      // in bind below.
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a productId of 0 into NULL, so an entity whose id was never set is
        // stored under an id the database picks instead of under 0; any other id is written as
        // given. OR REPLACE means a new row that clashes with an existing one on a unique
        // constraint deletes that row and takes its place instead of failing.
        return "INSERT OR REPLACE INTO `ProductEntity` (`productId`,`productName`,`productCode`,`unit`,`minStockQty`,`OpeningStockQty`,`OpeningStockRate`,`enableInvoice`,`rate`,`purchaseRate`,`taxRate`,`description`,`uniqueKeyProduct`,`orgId`,`enable`,`pushFlag`,`modifiedDate`,`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`remainingQty`,`barcode`,`imagePath`,`uniqueFKCategory`,`categoryName`,`isFractionEnabled`,`isUnitEditable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity in column-list order, positions 1 to 27; object values that may be absent
      // go in as NULL, while primitive numbers and flags are always bound as they are.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // Bound as is even when it is 0; it is the nullif in the SQL, not this line, that turns 0
        // into NULL.
        stmt.bindLong(1, value.getProductId());
        // Each nullable String takes bindNull when missing, because the Android statement binding
        // rejects a null passed to bindString.
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductCode());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        // Quantities and rates are doubles bound directly; a value like 2.5 is stored as a real
        // number, not rounded.
        stmt.bindDouble(5, value.getMinStockQty());
        stmt.bindDouble(6, value.getOpeningStockQty());
        stmt.bindDouble(7, value.getOpeningStockRate());
        // SQLite has no boolean column type, so enableInvoice is stored as 1 or 0; every reader in
        // this class turns any non-zero value back into true.
        final int _tmp;
        _tmp = value.isEnableInvoice() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, value.getRate());
        stmt.bindDouble(10, value.getPurchaseRate());
        stmt.bindDouble(11, value.getTaxRate());
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getUniqueKeyProduct() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueKeyProduct());
        }
        // orgId, enable and pushFlag are plain integers written exactly as the entity holds them;
        // no value range is checked here.
        stmt.bindLong(14, value.getOrgId());
        stmt.bindLong(15, value.getEnable());
        stmt.bindLong(16, value.getPushFlag());
        // modifiedDate and createdDate use DateConverterYMD, deviceCreatedDate uses
        // DateConverterYMDHSMS and serverModifiedDate uses DateConverterSync; each reader below
        // decodes every column with the same converter, and changing one side alone would stop the
        // text from round-tripping.
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        // The converter's result, not the Date field itself, decides NULL: whatever string the
        // converter returns is stored, and a null result is stored as NULL.
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        // serverModifiedDate uses the same converter as updateProductSyncStatus, and
        // getLastModifiedDateFromDb later returns this stored text without decoding it.
        final String _tmp_4;
        _tmp_4 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        // Each position must stay in step with the column list above.
        stmt.bindDouble(21, value.getRemainingQty());
        // getProductByBarcode matches this column exactly, so the stored text must equal the
        // scanned text character for character.
        if (value.getBarcode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcode());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getImagePath());
        }
        // The category key is the column clearCategoryOfProducts and updateCategoryNameOfProducts
        // search on, and getProductsByCategory lists by.
        if (value.getUniqueFKCategory() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUniqueFKCategory());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategoryName());
        }
        // The last two flags use the same 1 or 0 encoding as enableInvoice, written inline.
        stmt.bindLong(26, value.isFractionEnabled() ? 1 : 0);
        stmt.bindLong(27, value.isUnitEditable() ? 1 : 0);
      }
    };
    this.__updateAdapterOfProductEntity = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      // Same column order as the insert, so the first 27 positions of both bind methods can be
      // kept in step.
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, this statement's changes are
        // undone and an exception is thrown. The WHERE matches on productId, so an entity whose id
        // names no row changes nothing and counts as 0 rows.
        return "UPDATE OR ABORT `ProductEntity` SET `productId` = ?,`productName` = ?,`productCode` = ?,`unit` = ?,`minStockQty` = ?,`OpeningStockQty` = ?,`OpeningStockRate` = ?,`enableInvoice` = ?,`rate` = ?,`purchaseRate` = ?,`taxRate` = ?,`description` = ?,`uniqueKeyProduct` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`modifiedDate` = ?,`createdDate` = ?,`deviceCreatedDate` = ?,`serverModifiedDate` = ?,`remainingQty` = ?,`barcode` = ?,`imagePath` = ?,`uniqueFKCategory` = ?,`categoryName` = ?,`isFractionEnabled` = ?,`isUnitEditable` = ? WHERE `productId` = ?";
      }

      // Positions 1 to 27 repeat the insert binding exactly; only position 28, the WHERE key, is
      // extra.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProductEntity value) {
        // productId is written back into itself, since the same value also selects the row at
        // position 28.
        stmt.bindLong(1, value.getProductId());
        if (value.getProductName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductName());
        }
        if (value.getProductCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductCode());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
        stmt.bindDouble(5, value.getMinStockQty());
        stmt.bindDouble(6, value.getOpeningStockQty());
        stmt.bindDouble(7, value.getOpeningStockRate());
        // Same 1 or 0 encoding as on insert, so a row updated here reads back exactly like one
        // inserted.
        final int _tmp;
        _tmp = value.isEnableInvoice() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindDouble(9, value.getRate());
        stmt.bindDouble(10, value.getPurchaseRate());
        stmt.bindDouble(11, value.getTaxRate());
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        if (value.getUniqueKeyProduct() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUniqueKeyProduct());
        }
        stmt.bindLong(14, value.getOrgId());
        stmt.bindLong(15, value.getEnable());
        stmt.bindLong(16, value.getPushFlag());
        // Dates must use the same converters as the insert adapter; a different converter here
        // would store text that the readers decode wrongly.
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_4 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_4);
        }
        stmt.bindDouble(21, value.getRemainingQty());
        if (value.getBarcode() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBarcode());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getImagePath());
        }
        if (value.getUniqueFKCategory() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUniqueFKCategory());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCategoryName());
        }
        stmt.bindLong(26, value.isFractionEnabled() ? 1 : 0);
        stmt.bindLong(27, value.isUnitEditable() ? 1 : 0);
        // Position 28 feeds WHERE productId = ?, so the row is found by the very id written at
        // position 1; this update can never move a row to another id.
        stmt.bindLong(28, value.getProductId());
      }
    };
    this.__preparedStmtOfUpdateProductData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only these ten columns change; purchaseRate, stock quantities, barcode, image, category,
        // orgId and enableInvoice keep their stored values. The key is the eleventh placeholder
        // even though updateProductData takes it as its seventh parameter.
        final String _query = " UPDATE ProductEntity SET  productName = ?, productCode = ?, unit = ?, rate = ?, taxRate = ?, description = ?, enable = ?, pushFlag = ?, modifiedDate = ?, deviceCreatedDate = ?  WHERE uniqueKeyProduct = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A physical delete; nothing in this class can bring the row back afterwards.
        final String _query = "DELETE FROM ProductEntity WHERE uniqueKeyProduct = ?";
        return _query;
      }
    };
    this.__preparedStmtOfProductSoftDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The enable value comes first in the SQL, before pushFlag, which is the reverse of the
        // Java parameter order of productSoftDelete.
        final String _query = "UPDATE ProductEntity SET enable = ?, pushFlag = ?, enableInvoice = ?  WHERE uniqueKeyProduct = ?";
        return _query;
      }
    };
    this.__preparedStmtOfProductSoftDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same as the statement above minus enableInvoice, which therefore keeps its stored value.
        final String _query = "UPDATE ProductEntity SET enable = ?, pushFlag = ?  WHERE uniqueKeyProduct = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductEnable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // enable is a literal 0 in the SQL, so only enableInvoice and the row id come from the
        // caller.
        final String _query = "UPDATE ProductEntity SET enable= 0,  enableInvoice = ? WHERE productId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllOpeningDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every product row of every organisation gets the new createdDate and
        // pushFlag 2.
        final String _query = "UPDATE ProductEntity SET createdDate = ?, pushFlag = 2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag 3 is not among the values getAllNewProductDataByPushFlag selects, so a row
        // marked here drops out of later batches until some other write sets its flag back to 0, 1
        // or 2.
        final String _query = "UPDATE ProductEntity SET pushFlag = 3, serverModifiedDate = ? WHERE uniqueKeyProduct =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still holding orgId 0 are claimed; rows that already have an organisation keep
        // it.
        final String _query = "UPDATE ProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Returns the row id the insertion adapter reports for the inserted row; with OR REPLACE that is
   * the new row's id even when an older row was replaced.
   */
  @Override
  public long insertProduct(final ProductEntity product) {
    // Throws if this blocking call is made from inside a suspending transaction instead of letting
    // it block there; every method in this class starts with this check before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
    // the exception reaches the caller with nothing written.
    try {
      long _result = __insertionAdapterOfProductEntity.insertAndReturnId(product);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows changed: 1 when a row with the entity's productId exists, 0 when none
   * does.
   */
  @Override
  public int updateProduct(final ProductEntity product) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // _total starts at 0 and adds the adapter's count; with one entity the sum is just that one
      // count.
      _total += __updateAdapterOfProductEntity.handle(product);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are updated inside one transaction: if any update aborts, the exception ends the
   * transaction unmarked and none of the list's changes stay. It returns no count, so entities
   * whose id matches no row change nothing without being reported; an empty list runs no update at
   * all.
   */
  @Override
  public void updateProductList(final List<ProductEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfProductEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates ten columns of the row with this key in one statement, leaving purchaseRate, stock
   * quantities, barcode, image, category, orgId and enableInvoice untouched.
   */
  @Override
  public void updateProductData(final String productName, final String productCode,
      final String unit, final double rate, final double taxRate, final String description,
      final String uniqueKeyProduct, final int enable, final int pushFlag,
      final String modifiedDate, final String deviceCreatedDate) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a fresh one when another caller is using
    // it, so binding here cannot disturb a concurrent call's bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductData.acquire();
    // Positions follow the SQL's SET order, not the parameter list: name, code, unit, rate,
    // taxRate, description, enable, pushFlag, the two dates, then the key at 11.
    int _argIndex = 1;
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    if (productCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCode);
    }
    _argIndex = 3;
    if (unit == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, unit);
    }
    _argIndex = 4;
    // rate and taxRate are doubles with no null form, so they are always bound even when the
    // caller means them unchanged.
    _stmt.bindDouble(_argIndex, rate);
    _argIndex = 5;
    _stmt.bindDouble(_argIndex, taxRate);
    _argIndex = 6;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 7;
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 8;
    _stmt.bindLong(_argIndex, pushFlag);
    // Dates arrive as Strings and are bound verbatim, skipping the converters; readers decode
    // modifiedDate with DateConverterYMD and deviceCreatedDate with DateConverterYMDHSMS, so the
    // caller must pass text in those formats.
    _argIndex = 9;
    if (modifiedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, modifiedDate);
    }
    _argIndex = 10;
    if (deviceCreatedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceCreatedDate);
    }
    _argIndex = 11;
    // A null key binds NULL, and uniqueKeyProduct = NULL is never true in SQL, so the update then
    // touches no row.
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProduct);
    }
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally block, so the shared statement goes back
      // even when the update throws.
      __preparedStmtOfUpdateProductData.release(_stmt);
    }
  }

  /**
   * Removes the row outright, unlike the productSoftDelete overloads, which keep it and only
   * change flags.
   */
  @Override
  public void deleteProduct(final String uniqueKeyProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    int _argIndex = 1;
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which this method discards, so
      // deleting a key that has no row is not reported as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  /**
   * Keeps the row and overwrites enable, pushFlag and enableInvoice for the given key. The Java
   * parameters come as key, pushFlag, enable, while the SQL binds enable first; both are ints, so
   * swapped arguments at a call site still compile and each value lands in the other column.
   */
  @Override
  public void productSoftDelete(final String uniqueKeyProduct, final int pushFlag, final int enable,
      final boolean enableInvoice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfProductSoftDelete.acquire();
    int _argIndex = 1;
    // Position 1 is enable even though pushFlag is the second Java parameter; see the SQL order in
    // the constructor.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    final int _tmp;
    // true becomes 1 and false 0, as in the adapters.
    _tmp = enableInvoice ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // With a null key the WHERE compares against NULL and no row is changed.
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfProductSoftDelete.release(_stmt);
    }
  }

  /**
   * Like the four-argument overload but leaves enableInvoice as it is stored; the same
   * enable-first binding order applies.
   */
  @Override
  public void productSoftDelete(final String uniqueKeyProduct, final int pushFlag,
      final int enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfProductSoftDelete_1.acquire();
    int _argIndex = 1;
    // Position 1 again takes enable, position 2 pushFlag, position 3 the key.
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfProductSoftDelete_1.release(_stmt);
    }
  }

  /**
   * Finds the row by productId and always writes enable = 0 whatever its current value; only
   * enableInvoice comes from the caller.
   */
  @Override
  public void updateProductEnable(final long productId, final boolean enableInvoice) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductEnable.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = enableInvoice ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The id is the second placeholder, after the enableInvoice flag.
    _stmt.bindLong(_argIndex, productId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductEnable.release(_stmt);
    }
  }

  /**
   * Rewrites createdDate on every product row in the table and marks each with pushFlag 2.
   * Example: three products across two organisations all end up with the same createdDate and flag
   * 2.
   */
  @Override
  public void updateAllOpeningDate(final Date openingDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllOpeningDate.acquire();
    int _argIndex = 1;
    final String _tmp;
    // DateConverterYMD is the converter the readers use for createdDate, so the stored value
    // decodes back to the same day.
    _tmp = DateConverterYMD.toStringDate(openingDate);
    // If the converter gives null for the date, every row's createdDate becomes NULL.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllOpeningDate.release(_stmt);
    }
  }

  /**
   * Sets pushFlag to 3 and stores the server's modified date for one key; after this,
   * getAllNewProductDataByPushFlag no longer picks the row.
   */
  @Override
  public void updateProductSyncStatus(final String uniqueKeyProduct,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // Encoded with DateConverterSync, the converter the readers use for serverModifiedDate and
    // whose stored text getLastModifiedDateFromDb returns.
    _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The key is bound second because it sits in the WHERE clause after the SET values.
    _argIndex = 2;
    if (uniqueKeyProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProductSyncStatus.release(_stmt);
    }
  }

  /**
   * Gives every row still carrying orgId 0 the given organisation. Example: rows with orgIds 0, 0
   * and 7 and a call with 5 end as 5, 5 and 7; a second call with 9 then changes nothing unless
   * new rows with orgId 0 were added in between.
   */
  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // orgId is the only placeholder; the 0 in the WHERE is a literal.
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  /**
   * Returns at once without querying; the LiveData runs the callable when it becomes active and
   * again each time the invalidation tracker reports a change to ProductEntity, delivering a fresh
   * list every time.
   */
  @Override
  public LiveData<List<ProductEntity>> getAllProductEntityList(final int enable) {
    final String _sql = "SELECT * FROM ProductEntity WHERE enable = ? ORDER BY productName COLLATE NOCASE ASC";
    // acquire(_sql, 1) takes a pooled query sized for one argument; it is bound once here and
    // reused for every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    // false means each re-run is not wrapped in a transaction; the table array names the only
    // table whose changes trigger a re-run, so edits to other tables do not refresh this list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductEntity"}, false, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        // false keeps the cursor as returned instead of copying it into memory, and null means the
        // query cannot be cancelled; the cursor is opened and closed on every run while the bound
        // statement survives between runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws when
          // a column is missing, failing the whole run rather than producing half-filled entities.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
          final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
          final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
          final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
          final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
          final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
          // getCount sizes the list up front; rows arrive in the SQL's name order, which folds
          // only ASCII letter case under NOCASE.
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so an empty result skips the loop and the
          // LiveData delivers an empty list, not null.
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            _item = new ProductEntity();
            final long _tmpProductId;
            // productId is read without a null check; it is the column the update adapter's WHERE
            // uses, so each row is expected to have one.
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
            final String _tmpProductName;
            // isNull is checked before getString so a SQL NULL stays a Java null in the entity
            // instead of going through the cursor's own null handling.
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
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item.setUnit(_tmpUnit);
            // Numeric columns are read without an isNull check, so a NULL stored there comes back
            // as 0.0 or 0.
            final double _tmpMinStockQty;
            _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
            _item.setMinStockQty(_tmpMinStockQty);
            final double _tmpOpeningStockQty;
            _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
            _item.setOpeningStockQty(_tmpOpeningStockQty);
            final double _tmpOpeningStockRate;
            _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
            _item.setOpeningStockRate(_tmpOpeningStockRate);
            final boolean _tmpEnableInvoice;
            final int _tmp;
            // Read as an int and compared with 0: 1 becomes true, 0 false, and any other stored
            // number also true.
            _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
            _tmpEnableInvoice = _tmp != 0;
            _item.setEnableInvoice(_tmpEnableInvoice);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpPurchaseRate;
            _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
            _item.setPurchaseRate(_tmpPurchaseRate);
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item.setTaxRate(_tmpTaxRate);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpUniqueKeyProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
              _tmpUniqueKeyProduct = null;
            } else {
              _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            }
            _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            // Each date column comes back as text and is decoded by the converter matching how the
            // adapters wrote it; a NULL column hands null to the converter.
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            // serverModifiedDate is decoded with DateConverterSync, the same converter
            // updateProductSyncStatus uses to write it.
            _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
            final double _tmpRemainingQty;
            _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
            _item.setRemainingQty(_tmpRemainingQty);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmpUniqueFKCategory;
            if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
              _tmpUniqueFKCategory = null;
            } else {
              _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
            }
            _item.setUniqueFKCategory(_tmpUniqueFKCategory);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            // The two remaining flags use the same non-zero-means-true rule as enableInvoice.
            _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
            _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping failure still frees the cursor; the statement is not
          // released here because later runs reuse it.
          _cursor.close();
        }
      }

      // The statement cannot be released after one run, since the LiveData may re-run the query at
      // any time; it goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of getAllProductEntityList: the same SQL, run once on the calling thread,
   * returning a plain list.
   */
  @Override
  public List<ProductEntity> getAllProductEntity(final int enable) {
    // enable is compared for equality, so the caller picks which enable value is listed; rows
    // holding other values are left out.
    final String _sql = "SELECT * FROM ProductEntity WHERE enable = ? ORDER BY productName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    // The check comes after binding but before the query; binding only changes the in-memory
    // statement object.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Any missing column throws here, before any row is read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // The list holds one new entity per row; an empty table for that enable value gives an empty
      // list.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        // As in every reader here, only 0 decodes to false for enableInvoice.
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        // modifiedDate and createdDate share DateConverterYMD, the converter that also formats the
        // createdDate written by updateAllOpeningDate.
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally so both happen even when
      // mapping throws; unlike the LiveData readers, this statement is not needed after the method
      // returns.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row with this key as an entity, or null when no row has it; productByKeyQuery
   * relies on it for its full read after its own key lookup.
   */
  @Override
  public ProductEntity getProductEntityByUniqueKey(final String uniqueKeyProduct) {
    final String _sql = "SELECT * FROM ProductEntity WHERE uniqueKeyProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and = NULL matches nothing, so the method then returns null.
    if (uniqueKeyProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 27 columns are resolved by name even though at most one row is mapped.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      final ProductEntity _result;
      // moveToFirst is false only on an empty cursor, which is the one path that returns null; if
      // several rows share the key, only the first the database returns is mapped.
      if (_cursor.moveToFirst()) {
        _result = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _result.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _result.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _result.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _result.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _result.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        // The single row is decoded exactly as the list readers decode each of theirs.
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _result.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _result.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        _result.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _result.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
      } else {
        // null, not an empty entity, signals that the key was not found.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a row up by its numeric id; returns null when no row has that id.
   */
  @Override
  public ProductEntity getProductEntity(final long productId) {
    final String _sql = "SELECT * FROM ProductEntity WHERE productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long, the same type the entity exposes, so no conversion is needed.
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      final ProductEntity _result;
      // At most one row is mapped; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _result.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _result.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _result.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _result.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _result.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _result.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _result.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        _result.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _result.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
      } else {
        // A missing id gives null, so callers must check before using the entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches the name ignoring ASCII case, so "Tea" finds a row stored as "TEA"; rows of every
   * organisation and every enable value qualify, and the first one the database returns is mapped.
   */
  @Override
  public ProductEntity getProductEntityByProductName(final String productName) {
    final String _sql = "SELECT * FROM ProductEntity WHERE productName = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL and finds no row, since comparing with NULL is never true.
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      final ProductEntity _result;
      // Several products may share a name across organisations, so which one comes first is up to
      // the database.
      if (_cursor.moveToFirst()) {
        _result = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _result.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _result.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _result.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _result.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _result.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _result.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _result.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        _result.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _result.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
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
   * Same SQL and mapping as getAllProductEntityList; both return a LiveData that re-queries on
   * every change to ProductEntity.
   */
  @Override
  public LiveData<List<ProductEntity>> getProductList(final int enable) {
    final String _sql = "SELECT * FROM ProductEntity WHERE enable = ? ORDER BY productName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; the enable value cannot change for the life of the returned LiveData.
    _statement.bindLong(_argIndex, enable);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductEntity"}, false, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        // Each re-run opens a new cursor over the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
          final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
          final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
          final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
          final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
          final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          // An empty result gives an empty list to observers rather than null.
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            _item = new ProductEntity();
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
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
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item.setUnit(_tmpUnit);
            final double _tmpMinStockQty;
            _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
            _item.setMinStockQty(_tmpMinStockQty);
            final double _tmpOpeningStockQty;
            _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
            _item.setOpeningStockQty(_tmpOpeningStockQty);
            final double _tmpOpeningStockRate;
            _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
            _item.setOpeningStockRate(_tmpOpeningStockRate);
            final boolean _tmpEnableInvoice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
            _tmpEnableInvoice = _tmp != 0;
            _item.setEnableInvoice(_tmpEnableInvoice);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpPurchaseRate;
            _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
            _item.setPurchaseRate(_tmpPurchaseRate);
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item.setTaxRate(_tmpTaxRate);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpUniqueKeyProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
              _tmpUniqueKeyProduct = null;
            } else {
              _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            }
            _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
            final double _tmpRemainingQty;
            _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
            _item.setRemainingQty(_tmpRemainingQty);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmpUniqueFKCategory;
            if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
              _tmpUniqueFKCategory = null;
            } else {
              _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
            }
            _item.setUniqueFKCategory(_tmpUniqueFKCategory);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
            _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays alive for later re-runs.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage collected, as in the other
      // LiveData readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists products with the given enable value that also have enableInvoice = 1, by name ignoring
   * ASCII case; rows with enableInvoice 0 are the ones getUnManagedProductList returns.
   */
  @Override
  public List<ProductEntity> getInventoryProductList(final int enable) {
    // enableInvoice is compared with the literal 1, the value the adapters write for true; a row
    // holding some other non-zero value reads back as true but is not listed here.
    final String _sql = "SELECT * FROM ProductEntity WHERE enable = ? AND enableInvoice = 1  ORDER BY productName COLLATE NOCASE  ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only enable is a placeholder; the enableInvoice filter is fixed in the SQL.
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // Sized from the cursor count so the list does not grow while rows are added.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup matches the other blocking readers: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the overload above but with no enable filter, so rows holding any enable value are
   * returned as long as enableInvoice is 1.
   */
  @Override
  public List<ProductEntity> getInventoryProductList() {
    final String _sql = "SELECT * FROM ProductEntity WHERE enableInvoice = 1  ORDER BY productName COLLATE NOCASE  ASC";
    // Acquired with 0 arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // Rows come back ordered by name ignoring ASCII case.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of the no-argument getInventoryProductList: same SQL, re-run whenever
   * ProductEntity changes.
   */
  @Override
  public LiveData<List<ProductEntity>> getInventoryProductListLiveData() {
    final String _sql = "SELECT * FROM ProductEntity WHERE enableInvoice = 1  ORDER BY productName COLLATE NOCASE  ASC";
    // With no arguments nothing is bound; the pooled query still has to be kept until the callable
    // is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"ProductEntity"}, false, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
          final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
          final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
          final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
          final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
          final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          // Each re-run maps every row anew, so observers never receive a list object that a later
          // run changes.
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            _item = new ProductEntity();
            final long _tmpProductId;
            _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
            _item.setProductId(_tmpProductId);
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
            final String _tmpUnit;
            if (_cursor.isNull(_cursorIndexOfUnit)) {
              _tmpUnit = null;
            } else {
              _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
            }
            _item.setUnit(_tmpUnit);
            final double _tmpMinStockQty;
            _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
            _item.setMinStockQty(_tmpMinStockQty);
            final double _tmpOpeningStockQty;
            _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
            _item.setOpeningStockQty(_tmpOpeningStockQty);
            final double _tmpOpeningStockRate;
            _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
            _item.setOpeningStockRate(_tmpOpeningStockRate);
            final boolean _tmpEnableInvoice;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
            _tmpEnableInvoice = _tmp != 0;
            _item.setEnableInvoice(_tmpEnableInvoice);
            final double _tmpRate;
            _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            _item.setRate(_tmpRate);
            final double _tmpPurchaseRate;
            _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
            _item.setPurchaseRate(_tmpPurchaseRate);
            final double _tmpTaxRate;
            _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
            _item.setTaxRate(_tmpTaxRate);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpUniqueKeyProduct;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
              _tmpUniqueKeyProduct = null;
            } else {
              _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
            }
            _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item.setPushFlag(_tmpPushFlag);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
            final double _tmpRemainingQty;
            _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
            _item.setRemainingQty(_tmpRemainingQty);
            final String _tmpBarcode;
            if (_cursor.isNull(_cursorIndexOfBarcode)) {
              _tmpBarcode = null;
            } else {
              _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            }
            _item.setBarcode(_tmpBarcode);
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            _item.setImagePath(_tmpImagePath);
            final String _tmpUniqueFKCategory;
            if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
              _tmpUniqueFKCategory = null;
            } else {
              _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
            }
            _item.setUniqueFKCategory(_tmpUniqueFKCategory);
            final String _tmpCategoryName;
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _tmpCategoryName = null;
            } else {
              _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _item.setCategoryName(_tmpCategoryName);
            _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
            _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the LiveData's callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists rows with enableInvoice = 0 of every organisation and enable value, ordered by
   * createdDate rather than by name.
   */
  @Override
  public List<ProductEntity> getUnManagedProductList() {
    // createdDate is compared as stored text; rows with a NULL createdDate come first, since
    // SQLite places NULL before other values in ascending order.
    final String _sql = "SELECT * FROM ProductEntity WHERE enableInvoice = 0  ORDER BY createdDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // An empty result, when every product has enableInvoice 1, gives an empty list.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same SQL and result as getProductEntityByProductName; a non-null return means some product
   * with that name, in any letter case, exists in any organisation and with any enable value.
   */
  @Override
  public ProductEntity checkProductExist(final String productName) {
    final String _sql = "SELECT * FROM ProductEntity WHERE productName = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name finds nothing and the method returns null.
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      final ProductEntity _result;
      // Only the first match is mapped, enough to answer whether the name exists.
      if (_cursor.moveToFirst()) {
        _result = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _result.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _result.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _result.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _result.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _result.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _result.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _result.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        _result.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _result.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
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
   * Narrows the case-insensitive name match to rows whose enable equals the given value exactly.
   */
  @Override
  public ProductEntity checkProductExistInDisable(final String productName, final int enable) {
    final String _sql = "SELECT * FROM ProductEntity WHERE productName = ? COLLATE NOCASE AND enable = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The name goes to position 1 and enable to position 2, matching their order in the SQL.
    int _argIndex = 1;
    if (productName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, enable);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      final ProductEntity _result;
      // null when no row has both the name and that enable value, even if the name exists with
      // another value.
      if (_cursor.moveToFirst()) {
        _result = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _result.setProductId(_tmpProductId);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _result.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _result.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _result.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _result.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _result.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _result.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _result.setUniqueKeyProduct(_tmpUniqueKeyProduct);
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
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _result.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _result.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _result.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _result.setCategoryName(_tmpCategoryName);
        _result.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _result.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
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
   * Returns up to limit rows of one organisation whose pushFlag is 0, 1 or 2; rows set to 3 by
   * updateProductSyncStatus, or holding any other value, are skipped. With no ORDER BY, which rows
   * fill the batch is up to SQLite. Example: 250 pending rows and limit 100 give 100 rows; until
   * their flags change to 3, a repeated call may return them again.
   */
  @Override
  public List<ProductEntity> getAllNewProductDataByPushFlag(final long organizationId,
      final int limit) {
    final String _sql = "SELECT * FROM ProductEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2"
        + " OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    _argIndex = 2;
    // A negative limit is treated by SQLite as no limit, and 0 returns no rows.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // The list length is at most limit, since the cursor count already reflects the LIMIT.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the raw stored serverModifiedDate text of the organisation's row that sorts highest,
   * undecoded, or null when the organisation has no product rows.
   */
  @Override
  public String getLastModifiedDateFromDb(final long organizationId) {
    // SQLite sorts NULL below any text, so with DESC a non-null date is returned whenever one
    // exists. The sort compares text, so it follows time order only as far as DateConverterSync's
    // format sorts that way.
    final String _sql = "SELECT serverModifiedDate FROM ProductEntity WHERE orgId = ? ORDER BY"
        + " serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, organizationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // An organisation with rows that all have a NULL serverModifiedDate also returns null,
      // through the isNull branch rather than the empty-cursor branch.
      if (_cursor.moveToFirst()) {
        // Index 0 is the only column selected.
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
   * Sets pushFlag 2 on every row whose key is in the list. The IN list grows with the list: three
   * keys give IN (?,?,?), bound at positions 1 to 3. A null list throws at size() before any SQL
   * runs.
   */
  @Override
  public void updateProductPushFlag(final List<String> uniqueKeyProduct) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ProductEntity SET pushFlag = 2 WHERE uniqueKeyProduct IN (");
    final int _inputSize = uniqueKeyProduct.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled for each call instead of shared, because the SQL text changes with the number of
    // keys.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Keys are bound in list order; a null element binds NULL and matches no row.
    for (String _item : uniqueKeyProduct) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs inside the transaction, and the compiled statement is not returned
    // to any pool afterwards.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Pairs each product of the organisation with each financial year of the same organisation
   * through the join on orgId, giving one row per pair. Example: 3 products and 2 years give 6
   * rows; products in an organisation with no FinancialYearEntity rows give none, since this is an
   * inner join.
   */
  @Override
  public List<ProductAverageEntity> getAllProductFinancialYears(final long orgId) {
    // The key column concatenates the product key and year label with ||, so key "P1" and label
    // "FY1" give "P1FY1"; if either is NULL the result is NULL. Ordering by product key then
    // startDate keeps each product's years together and in start order.
    final String _sql = "SELECT PE.uniqueKeyProduct, PE.productName, PE.unit AS productUnit, FY.financialYearLabel AS financialYear, PE.uniqueKeyProduct || FY.financialYearLabel AS productFinancialYearUniqueKey, PE.orgId FROM ProductEntity AS PE JOIN FinancialYearEntity AS FY ON FY.orgId = PE.orgId WHERE PE.orgId = ? ORDER BY PE.uniqueKeyProduct ASC, FY.startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // orgId is the single placeholder and fills PE.orgId in the WHERE clause.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndex, unlike getColumnIndexOrThrow, returns -1 for a column the cursor lacks;
      // this SELECT yields only financialYear, productUnit, uniqueKeyProduct,
      // productFinancialYearUniqueKey, productName and orgId, so the stock and amount fields are
      // skipped on every row and keep their initial values.
      final int _cursorIndexOfFinancialYear = CursorUtil.getColumnIndex(_cursor, "financialYear");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndex(_cursor, "openingStockQty");
      final int _cursorIndexOfOpeningStockAmount = CursorUtil.getColumnIndex(_cursor, "openingStockAmount");
      final int _cursorIndexOfTotalPurchaseQty = CursorUtil.getColumnIndex(_cursor, "totalPurchaseQty");
      final int _cursorIndexOfTotalPurchaseAmount = CursorUtil.getColumnIndex(_cursor, "totalPurchaseAmount");
      final int _cursorIndexOfTotalSaleAmount = CursorUtil.getColumnIndex(_cursor, "totalSaleAmount");
      final int _cursorIndexOfTotalSaleQty = CursorUtil.getColumnIndex(_cursor, "totalSaleQty");
      final int _cursorIndexOfProductAverageRate = CursorUtil.getColumnIndex(_cursor, "productAverageRate");
      final int _cursorIndexOfClosingStockQty = CursorUtil.getColumnIndex(_cursor, "closingStockQty");
      final int _cursorIndexOfClosingStockAmount = CursorUtil.getColumnIndex(_cursor, "closingStockAmount");
      final int _cursorIndexOfTotalCOGSAmount = CursorUtil.getColumnIndex(_cursor, "totalCOGSAmount");
      final int _cursorIndexOfNegativeClosingStockCount = CursorUtil.getColumnIndex(_cursor, "negativeClosingStockCount");
      final int _cursorIndexOfProductUnit = CursorUtil.getColumnIndex(_cursor, "productUnit");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndex(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfProductFinancialYearUniqueKey = CursorUtil.getColumnIndex(_cursor, "productFinancialYearUniqueKey");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndex(_cursor, "productName");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      // One ProductAverageEntity is created per product and year pair.
      final List<ProductAverageEntity> _result = new ArrayList<ProductAverageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductAverageEntity _item = new ProductAverageEntity();
        // Each field is set only when its column is present; text columns also turn SQL NULL into
        // null.
        if (_cursorIndexOfFinancialYear != -1) {
          _item.setFinancialYear(_cursor.isNull(_cursorIndexOfFinancialYear) ? null : _cursor.getString(_cursorIndexOfFinancialYear));
        }
        if (_cursorIndexOfOpeningStockQty != -1) {
          _item.setOpeningStockQty(_cursor.getDouble(_cursorIndexOfOpeningStockQty));
        }
        if (_cursorIndexOfOpeningStockAmount != -1) {
          _item.setOpeningStockAmount(_cursor.getDouble(_cursorIndexOfOpeningStockAmount));
        }
        if (_cursorIndexOfTotalPurchaseQty != -1) {
          _item.setTotalPurchaseQty(_cursor.getDouble(_cursorIndexOfTotalPurchaseQty));
        }
        if (_cursorIndexOfTotalPurchaseAmount != -1) {
          _item.setTotalPurchaseAmount(_cursor.getDouble(_cursorIndexOfTotalPurchaseAmount));
        }
        if (_cursorIndexOfTotalSaleAmount != -1) {
          _item.setTotalSaleAmount(_cursor.getDouble(_cursorIndexOfTotalSaleAmount));
        }
        if (_cursorIndexOfTotalSaleQty != -1) {
          _item.setTotalSaleQty(_cursor.getDouble(_cursorIndexOfTotalSaleQty));
        }
        if (_cursorIndexOfProductAverageRate != -1) {
          _item.setProductAverageRate(_cursor.getDouble(_cursorIndexOfProductAverageRate));
        }
        if (_cursorIndexOfClosingStockQty != -1) {
          _item.setClosingStockQty(_cursor.getDouble(_cursorIndexOfClosingStockQty));
        }
        if (_cursorIndexOfClosingStockAmount != -1) {
          _item.setClosingStockAmount(_cursor.getDouble(_cursorIndexOfClosingStockAmount));
        }
        if (_cursorIndexOfTotalCOGSAmount != -1) {
          _item.setTotalCOGSAmount(_cursor.getDouble(_cursorIndexOfTotalCOGSAmount));
        }
        if (_cursorIndexOfNegativeClosingStockCount != -1) {
          // negativeClosingStockCount keeps NULL as null, unlike the other numeric fields, which
          // would read NULL as 0.0.
          _item.setNegativeClosingStockCount(_cursor.isNull(_cursorIndexOfNegativeClosingStockCount) ? null : _cursor.getDouble(_cursorIndexOfNegativeClosingStockCount));
        }
        if (_cursorIndexOfProductUnit != -1) {
          _item.setProductUnit(_cursor.isNull(_cursorIndexOfProductUnit) ? null : _cursor.getString(_cursorIndexOfProductUnit));
        }
        if (_cursorIndexOfUniqueKeyProduct != -1) {
          _item.setUniqueKeyProduct(_cursor.isNull(_cursorIndexOfUniqueKeyProduct) ? null : _cursor.getString(_cursorIndexOfUniqueKeyProduct));
        }
        if (_cursorIndexOfProductFinancialYearUniqueKey != -1) {
          _item.setProductFinancialYearUniqueKey(_cursor.isNull(_cursorIndexOfProductFinancialYearUniqueKey) ? null : _cursor.getString(_cursorIndexOfProductFinancialYearUniqueKey));
        }
        if (_cursorIndexOfProductName != -1) {
          _item.setProductName(_cursor.isNull(_cursorIndexOfProductName) ? null : _cursor.getString(_cursorIndexOfProductName));
        }
        if (_cursorIndexOfOrgId != -1) {
          // orgId is read as a long without a null check, so a NULL would become 0.
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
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
   * Returns the key of every product row of the organisation, in no set order; NULL keys are kept
   * as null elements, and an organisation with no rows gives an empty list.
   */
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyProduct FROM ProductEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound at position 1 directly, the only placeholder.
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is the only selected column; isNull keeps a stored NULL as null rather than
        // relying on getString.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same UPDATE as updateProductPushFlag, setting pushFlag 2 on each listed key; keys
   * with no row are ignored, and a key listed twice only repeats a placeholder.
   */
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE ProductEntity SET pushFlag = 2 WHERE uniqueKeyProduct IN (");
    // The placeholder count follows the list size, so the statement is compiled per call; a null
    // list throws here.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Binding starts at position 1 and advances once per key, null keys included, so positions
    // stay aligned with the placeholders.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The update runs in its own transaction, so either all listed rows get the flag or none do.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one entity per matching row, in the database's order rather than the order of
   * uniqueKeys; keys with no row are left out, and a key listed twice still yields its row once,
   * since IN only tests membership.
   */
  @Override
  public List<ProductEntity> getProductsByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ProductEntity WHERE uniqueKeyProduct IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of keys because the SQL has no other placeholders; the
    // pooled query is sized to it.
    final int _argCount = 0 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null key binds NULL, which matches no row inside IN.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // Rows are mapped with the same full-column reading as the other entity readers, so each
      // result is a complete entity.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row with no filter and no ordering, across all organisations and enable values.
   */
  @Override
  public List<ProductEntity> getProductList() {
    final String _sql = "SELECT * FROM ProductEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
      final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
      final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
      final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
      final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
      // The order of this list is whatever the database returns, so callers needing an order must
      // sort it.
      final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProductEntity _item;
        _item = new ProductEntity();
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        _item.setProductId(_tmpProductId);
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
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _item.setUnit(_tmpUnit);
        final double _tmpMinStockQty;
        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
        _item.setMinStockQty(_tmpMinStockQty);
        final double _tmpOpeningStockQty;
        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
        _item.setOpeningStockQty(_tmpOpeningStockQty);
        final double _tmpOpeningStockRate;
        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
        _item.setOpeningStockRate(_tmpOpeningStockRate);
        final boolean _tmpEnableInvoice;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
        _tmpEnableInvoice = _tmp != 0;
        _item.setEnableInvoice(_tmpEnableInvoice);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _item.setRate(_tmpRate);
        final double _tmpPurchaseRate;
        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
        _item.setPurchaseRate(_tmpPurchaseRate);
        final double _tmpTaxRate;
        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
        _item.setTaxRate(_tmpTaxRate);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpUniqueKeyProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
          _tmpUniqueKeyProduct = null;
        } else {
          _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
        }
        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _item.setModifiedDate(DateConverterYMD.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp_2));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_4));
        final double _tmpRemainingQty;
        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
        _item.setRemainingQty(_tmpRemainingQty);
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        _item.setBarcode(_tmpBarcode);
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _item.setImagePath(_tmpImagePath);
        final String _tmpUniqueFKCategory;
        if (_cursor.isNull(_cursorIndexOfUniqueFKCategory)) {
          _tmpUniqueFKCategory = null;
        } else {
          _tmpUniqueFKCategory = _cursor.getString(_cursorIndexOfUniqueFKCategory);
        }
        _item.setUniqueFKCategory(_tmpUniqueFKCategory);
        final String _tmpCategoryName;
        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
          _tmpCategoryName = null;
        } else {
          _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        }
        _item.setCategoryName(_tmpCategoryName);
        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the key of the organisation's active product with this barcode, then reads that product.
  @Override
  public ProductEntity getProductByBarcode(final String barcode, final long orgId) {
    // Only the key is selected here; the full row is read again by that key, with no orgId or
    // enable filter on the second read. LIMIT 1 stops at the first match when several rows share
    // the barcode, and which one comes first is up to the database. A null barcode binds NULL and
    // finds nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyProduct FROM ProductEntity WHERE barcode = ? AND orgId = ? AND enable = 0 LIMIT 1", 2);
    if (barcode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, barcode);
    }
    _statement.bindLong(2, orgId);
    // productByKeyQuery takes over this statement, runs it and releases it.
    return productByKeyQuery(_statement);
  }

  // Finds the key of another product of the organisation with the same name, then reads it.
  @Override
  public ProductEntity findProductByCodeAndName(final String productName,
      final String uniqueKeyProduct, final long orgId) {
    // The name is compared ignoring ASCII case, and != excludes the caller's own row, so a product
    // keeping its name while being edited does not find itself. A null key binds NULL, and != NULL
    // is never true, so nothing is found; rows with a NULL key are never returned. productCode
    // plays no part in the match.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyProduct FROM ProductEntity WHERE productName = ? COLLATE NOCASE AND uniqueKeyProduct != ? AND orgId = ? LIMIT 1", 3);
    if (productName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, productName);
    }
    if (uniqueKeyProduct == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uniqueKeyProduct);
    }
    _statement.bindLong(3, orgId);
    // Same two-step read as the barcode lookup: key first, then the full row by key.
    return productByKeyQuery(_statement);
  }

  // Runs a query that selects one product key and returns that product, or null without a row.
  private ProductEntity productByKeyQuery(final RoomSQLiteQuery _statement) {
    // Releases the statement it is given in every case, so a caller must not use that statement
    // after passing it in.
    __db.assertNotSuspendingTransaction();
    final String _key;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing row and a NULL key both yield null, and then no second query runs.
      _key = _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
    // The full read runs after the first cursor is closed and outside any shared transaction, so a
    // row deleted in between gives null.
    return _key == null ? null : getProductEntityByUniqueKey(_key);
  }

  /**
   * Works in two steps: collect the keys of the category's rows in this organisation, then read
   * those rows in full through getProductsByUniqueKeys.
   */
  @Override
  public List<ProductEntity> getProductsByCategory(final String uniqueKeyCategory, final long orgId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyProduct FROM ProductEntity WHERE uniqueFKCategory = ? AND orgId = ?", 2);
    if (uniqueKeyCategory == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyCategory);
    }
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final List<String> _keys = new ArrayList<String>();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      while (_cursor.moveToNext()) {
        // getString gives null for a NULL key; that null is then bound as NULL in the second query
        // and matches no row.
        _keys.add(_cursor.getString(0));
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    // Runs after the first cursor is closed and its query released; the second query has no orgId
    // filter, so it returns every row holding one of the collected keys.
    return getProductsByUniqueKeys(_keys);
  }

  /**
   * Detaches every product of a category at once: the foreign key becomes NULL, the stored name is
   * cleared, and pushFlag 2 marks each changed row. There is no orgId filter, so rows of any
   * organisation that refer to the key change.
   */
  @Override
  public void clearCategoryOfProducts(final String uniqueKeyCategory) {
    __db.assertNotSuspendingTransaction();
    // Compiled for each call rather than kept as a shared statement; nothing is released
    // afterwards.
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE ProductEntity SET uniqueFKCategory = NULL, categoryName = '', pushFlag = 2 WHERE uniqueFKCategory = ?");
    // A null key binds NULL, which matches no row, so nothing changes.
    if (uniqueKeyCategory == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyCategory);
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Copies a new category name into each product of that category and marks each with pushFlag 2;
   * the name is bound first and the key second, the order they appear in the SQL.
   */
  @Override
  public void updateCategoryNameOfProducts(final String uniqueKeyCategory, final String categoryName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _statement = __db.compileStatement("UPDATE ProductEntity SET categoryName = ?, pushFlag = 2 WHERE uniqueFKCategory = ?");
    // A null name binds NULL, so the products' categoryName becomes NULL.
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    if (uniqueKeyCategory == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uniqueKeyCategory);
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the productId of the first row with that key, or -1 when there is none; the id is read
   * with getInt and returned as an int.
   */
  @Override
  public int findRowId(final String uniqueKeyProduct) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT productId FROM ProductEntity WHERE uniqueKeyProduct = ?", 1);
    if (uniqueKeyProduct == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false on an empty cursor, which gives -1; a null key also ends here, since
      // comparing with NULL matches no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : -1;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Summarises stock movements per product from InventoryEntity rows of one organisation with
   * enable 0, up to an optional end date. A product appears only if it has at least one such row
   * in range, and HAVING 1 keeps every group, so products with zero or negative closing stock are
   * listed too. Name, description and unit come from one inventory row of each group, not from
   * ProductEntity.
   */
  @Override
  public List<InventoryAllProduct> getAllProducts(final long orgId, final Date fromDate, final Date toDate) {
    // Types 2, 4 and 88 subtract quantity, types 0, 1 and 3 add it, and type 99 rows only fix
    // stock through countDate. Opening stock sums signed quantities dated before the start date;
    // with no start date it is 0 and inStock and outStock cover every row. Example with start t2:
    // +10 at t1 and a type 2 row of 3 at t3 give opening 10, inStock 0, outStock 3.
    return inventoryProductQuery("SELECT uniqueKeyProduct, productName, productDesc, productUnit, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END ELSE 0 END), 0) AS openingStock, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN (CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END) * rate ELSE 0 END), 0) AS openingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (0, 1, 3) THEN quantity ELSE 0 END), 0) AS inStock, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (2, 4, 88) THEN quantity ELSE 0 END), 0) AS outStock, COALESCE(SUM(CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END), 0) AS closingStock, COALESCE(SUM((CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END) * rate), 0) AS closingStockValue FROM (SELECT IE.*, (SELECT MAX(C.createdDate) FROM InventoryEntity C WHERE C.type = 99 AND C.enable = 0 AND C.orgId = IE.orgId AND C.uniqueKeyProduct = IE.uniqueKeyProduct AND (?10 IS NULL OR C.createdDate <= ?11)) AS countDate FROM InventoryEntity IE) WHERE orgId = ?9 AND enable = 0 AND type IN (0, 1, 2, 3, 4, 88, 99) AND (?10 IS NULL OR createdDate <= ?11) GROUP BY uniqueKeyProduct HAVING 1 ORDER BY productName COLLATE NOCASE", orgId, fromDate, toDate);
  }

  /**
   * Same query as getAllProducts except HAVING closingStock > 0. countDate is the latest type 99
   * date for the product up to the end date; rows on or before it count only type 99 quantities
   * dated exactly countDate, and later rows add or subtract as usual. Example: +10 at t1, a type 2
   * row of 3 at t3, a type 99 count of 4 at t4 and +2 at t5 give closing 4 + 2 = 6, so the product
   * is kept; 0 or less drops it.
   */
  @Override
  public List<InventoryAllProduct> getProductsInStock(final long orgId, final Date fromDate, final Date toDate) {
    // Values multiply each contributing quantity by that row's own rate, so in the example
    // closingStockValue is 4 times the count row's rate plus 2 times the t5 row's rate. Two type
    // 99 rows dated exactly countDate would both add their quantities.
    return inventoryProductQuery("SELECT uniqueKeyProduct, productName, productDesc, productUnit, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END ELSE 0 END), 0) AS openingStock, COALESCE(SUM(CASE WHEN ? IS NOT NULL AND createdDate < ? THEN (CASE WHEN type IN (2, 4, 88) THEN -quantity WHEN type = 99 THEN 0 ELSE quantity END) * rate ELSE 0 END), 0) AS openingStockValue, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (0, 1, 3) THEN quantity ELSE 0 END), 0) AS inStock, COALESCE(SUM(CASE WHEN (? IS NULL OR createdDate >= ?) AND type IN (2, 4, 88) THEN quantity ELSE 0 END), 0) AS outStock, COALESCE(SUM(CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END), 0) AS closingStock, COALESCE(SUM((CASE WHEN countDate IS NOT NULL AND createdDate <= countDate THEN (CASE WHEN type = 99 AND createdDate = countDate THEN quantity ELSE 0 END) WHEN type = 99 THEN 0 ELSE CASE WHEN type IN (2, 4, 88) THEN -quantity ELSE quantity END END) * rate), 0) AS closingStockValue FROM (SELECT IE.*, (SELECT MAX(C.createdDate) FROM InventoryEntity C WHERE C.type = 99 AND C.enable = 0 AND C.orgId = IE.orgId AND C.uniqueKeyProduct = IE.uniqueKeyProduct AND (?10 IS NULL OR C.createdDate <= ?11)) AS countDate FROM InventoryEntity IE) WHERE orgId = ?9 AND enable = 0 AND type IN (0, 1, 2, 3, 4, 88, 99) AND (?10 IS NULL OR createdDate <= ?11) GROUP BY uniqueKeyProduct HAVING closingStock > 0 ORDER BY productName COLLATE NOCASE", orgId, fromDate, toDate);
  }

  // Binds the start date to the first eight places, the organisation and the end date to the last three.
  private List<InventoryAllProduct> inventoryProductQuery(final String _sql, final long orgId, final Date fromDate, final Date toDate) {
    // Sized for eleven places: the SQL's eight plain ? markers take positions 1 to 8 in order of
    // appearance, and ?9, ?10 and ?11 name the remaining positions explicitly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    // Both dates go through DateConverterYMD, and the SQL compares them with createdDate as text,
    // so the comparisons follow date order only as far as that text format sorts in date order.
    final String _from = DateConverterYMD.toStringDate(fromDate);
    final String _to = DateConverterYMD.toStringDate(toDate);
    // When the converter gives null, all eight start places get NULL, which turns every ? IS NULL
    // test on: opening figures become 0 and in and out totals take every row.
    for (int _i = 1; _i <= 8; _i++) {
      if (_from == null) {
        _statement.bindNull(_i);
      } else {
        _statement.bindString(_i, _from);
      }
    }
    // orgId fills ?9, which both the outer WHERE and, through IE.orgId, the countDate subquery
    // depend on.
    _statement.bindLong(9, orgId);
    // A NULL end date removes the upper bound both in the row filter and in choosing countDate.
    for (int _i = 10; _i <= 11; _i++) {
      if (_to == null) {
        _statement.bindNull(_i);
      } else {
        _statement.bindString(_i, _to);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Values are read by position 0 to 9, so the SELECT's column order must stay as written;
      // getString returns null for a NULL text column.
      final List<InventoryAllProduct> _result = new ArrayList<InventoryAllProduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryAllProduct _item = new InventoryAllProduct();
        _item.uniqueKeyProduct = _cursor.getString(0);
        _item.productName = _cursor.getString(1);
        _item.productDesc = _cursor.getString(2);
        _item.productUnit = _cursor.getString(3);
        // COALESCE(…, 0) around each SUM keeps these from being NULL, so a column with no
        // contributing rows reads as 0.
        _item.openingStock = _cursor.getDouble(4);
        _item.openingStockValue = _cursor.getDouble(5);
        _item.inStock = _cursor.getDouble(6);
        _item.outStock = _cursor.getDouble(7);
        _item.closingStock = _cursor.getDouble(8);
        _item.closingStockValue = _cursor.getDouble(9);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the organisation's products with enable 0 and enableInvoice 0 straight from
   * ProductEntity, aliasing description and unit to the names the inventory summary uses so both
   * fill InventoryAllProduct. No stock figures are computed: only the four text fields are set,
   * and the numeric fields keep their initial values.
   */
  @Override
  public List<InventoryAllProduct> getOtherProducts(final long orgId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT uniqueKeyProduct, productName, description AS productDesc, unit AS productUnit FROM ProductEntity WHERE orgId = ? AND enable = 0 AND enableInvoice = 0 ORDER BY productName COLLATE NOCASE", 1);
    // orgId is the only placeholder; the enable and enableInvoice filters are literals.
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InventoryAllProduct> _result = new ArrayList<InventoryAllProduct>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InventoryAllProduct _item = new InventoryAllProduct();
        _item.uniqueKeyProduct = _cursor.getString(0);
        _item.productName = _cursor.getString(1);
        _item.productDesc = _cursor.getString(2);
        _item.productUnit = _cursor.getString(3);
        // Set explicitly to false to match the enableInvoice = 0 filter in the SQL.
        _item.enableInvoice = false;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
