/*
 * Stores and reads OnlineStoreProductEntity rows through Room's SQLite helpers, using
 * uniqueKeyEcomProduct, uniqueKeyFKProduct and orgId as lookup keys. Writes go through one INSERT
 * OR REPLACE adapter and seven shared compiled statements built in the constructor (six UPDATEs
 * and one DELETE). Each write acquires its statement, binds it, runs it in a transaction and
 * releases it; the two list-driven updates instead build SQL at call time with one placeholder per
 * key. Reads bind arguments into a pooled RoomSQLiteQuery, walk the cursor and copy each column
 * into an OnlineStoreProductEntity or ProductListOSModel. Stored date text goes back through
 * DateConverterSync and stored 0/1 integers become booleans. Several writers set pushFlag to 2,
 * and getProductsByStatus reads back rows whose pushFlag is 0, 1 or 2; apart from
 * observeUniqueKeys, every query and update runs on the calling thread before it returns.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.cydanex.bookkeeping.database.entities.OnlineStoreProductEntity;
import com.cydanex.bookkeeping.models.ProductListOSModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements OnlineStoreProductDao over a single RoomDatabase. All fields are final and set once
 * in the constructor, and product data lives only in the database, so instances add no row caching
 * of their own between calls.
 */
@SuppressWarnings("unchecked")
public final class OnlineStoreProductDaoImpl implements OnlineStoreProductDao {
  /**
   * Database handle shared by every method: it opens, marks and ends transactions, compiles the
   * per-call SQL of the list-driven updates, runs cursor queries and supplies the invalidation
   * tracker that drives observeUniqueKeys.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, binding all 21 columns from the entity getters;
   * in this class only insert uses it.
   */
  private final EntityInsertionAdapter<OnlineStoreProductEntity> __insertionAdapterOfOnlineStoreProductEntity;

  /**
   * Holds one compiled UPDATE that clears ecommEnable and sets pushFlag to 2 for one
   * uniqueKeyEcomProduct within one orgId. A method borrows the compiled statement with acquire
   * and must hand it back with release so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

  /**
   * Shared statement that deletes every row of the table, whatever its org.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that moves rows whose orgId is still 0 into a given org.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * Shared statement that sets enable and pushFlag on rows selected by uniqueKeyFKProduct.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStockAndStatus;

  /**
   * Shared statement that rewrites the editable fields of rows selected by uniqueKeyEcomProduct
   * and sets pushFlag to 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfSaveProductDetails;

  /**
   * Shared statement that rewrites a smaller set of fields on rows selected by uniqueKeyFKProduct
   * and sets pushFlag to 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateProductDetails;

  /**
   * Shared statement that sets ecommEnable to 1 and pushFlag to 2 on rows selected by
   * uniqueKeyFKProduct and orgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateByKeyAndOrgId;

  /**
   * Builds the insertion adapter and the seven shared statements but compiles no SQL yet. Each
   * createQuery supplies text that is compiled only when its statement is first acquired, so a
   * syntax error in one of them surfaces on the first call of that method, not here.
   */
  public OnlineStoreProductDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineStoreProductEntity = new EntityInsertionAdapter<OnlineStoreProductEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the 21 placeholders must stay in the same order as the bind calls
        // below. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; any
        // other id is stored as given, and OR REPLACE deletes a conflicting existing row before
        // inserting. Example: an entity with id 0 is stored under a new id such as 7, while a
        // later entity with id 7 takes the place of that row.
        return "INSERT OR REPLACE INTO `OnlineStoreProductEntity` (`id`,`orgId`,`deviceCreateDate`,`accessToken`,`productCode`,`productName`,`enable`,`rate`,`uniqueKeyEcomProduct`,`uniqueKeyFKProduct`,`uniqueKey`,`unit`,`ecommEnable`,`showPriceFlag`,`imageAttachments`,`pushFlag`,`createdDate`,`description`,`deviceModifiedDate`,`serverUpdatedTime`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OnlineStoreProductEntity value) {
        // Indexes 1 to 21 follow the column list in createQuery. SQLite accepts most values in
        // most columns, so a shifted index would usually store data in the wrong column rather
        // than fail.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getOrgId());
        // Dates are stored as the text DateConverterSync.toStringDate returns. When that text is
        // null the column gets SQL NULL, and the read methods later pass that null into
        // DateConverterSync.toDate.
        final String _tmp = DateConverterSync.toStringDate(value.getDeviceCreateDate());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // Nullable strings need the explicit bindNull branch because Android's bindString rejects
        // a null value with an exception.
        if (value.getAccessToken() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getAccessToken());
        }
        if (value.getProductCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProductCode());
        }
        if (value.getProductName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getProductName());
        }
        // enable is stored as the plain integer the entity holds; queries elsewhere in this class
        // test it against 0, as in countByKey and getProductListModelsByStatus.
        statement.bindLong(7, value.getEnable());
        // rate is bound as a double, and every read method gets it back with getDouble.
        statement.bindDouble(8, value.getRate());
        if (value.getUniqueKeyEcomProduct() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getUniqueKeyEcomProduct());
        }
        if (value.getUniqueKeyFKProduct() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getUniqueKeyFKProduct());
        }
        if (value.getUniqueKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getUniqueKey());
        }
        if (value.getUnit() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getUnit());
        }
        // ecommEnable is stored as given; updateSyncState later writes 0 and updateByKeyAndOrgId
        // writes 1 into this column.
        statement.bindLong(13, value.getEcommEnable());
        // The boolean showPriceFlag is stored as 1 for true and 0 for false; readers turn any
        // nonzero value back into true.
        final int _tmp_1 = value.isShowPriceFlag() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (value.getImageAttachments() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getImageAttachments());
        }
        // pushFlag is stored as the entity carries it; the shared updates overwrite it with 2, and
        // getProductsByStatus selects rows where it is 0, 1 or 2.
        statement.bindLong(16, value.getPushFlag());
        // createdDate uses the same date-to-text conversion as deviceCreateDate, with NULL when
        // the converter returns null.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        if (value.getDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getDescription());
        }
        // deviceModifiedDate is converted the same way as the other dates and bound at position
        // 19.
        final String _tmp_3 = DateConverterSync.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_3 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_3);
        }
        // serverUpdatedTime is stored as text; getUniqueKeyById sorts rows on this stored text to
        // pick the largest value for an org.
        final String _tmp_4 = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmp_4 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_4);
        }
        // modifiedDate is the last of the 21 columns and fills the final placeholder.
        final String _tmp_5 = DateConverterSync.toStringDate(value.getModifiedDate());
        if (_tmp_5 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on both key and org, so a uniqueKeyEcomProduct that exists in several orgs only
        // changes rows of the given org. ecommEnable becomes 0 and pushFlag becomes 2 for those
        // rows.
        final String _query = "update  OnlineStoreProductEntity set ecommEnable = 0  , pushFlag = 2 where uniqueKeyEcomProduct=? and orgId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is removed, across all orgs.
        final String _query = "DELETE FROM OnlineStoreProductEntity";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 are rewritten; rows already in another org keep theirs.
        // Example: with rows in orgs 0, 0 and 5, an orgId of 5 leaves three rows in org 5, while
        // an orgId of 9 leaves two in org 9 and one in org 5.
        final String _query = "UPDATE OnlineStoreProductEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStockAndStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is enable, pushFlag, key, which differs from the parameter order of
        // updateStockAndStatus; that method binds by this SQL order.
        final String _query = "UPDATE OnlineStoreProductEntity SET enable = ?, pushFlag = ?  WHERE uniqueKeyFKProduct = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSaveProductDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Selects rows by uniqueKeyEcomProduct alone, without an orgId test, and writes orgId as
        // one of the new values. pushFlag is set to the constant 2, so ten values come from
        // arguments and the key is the eleventh placeholder.
        final String _query = "UPDATE OnlineStoreProductEntity SET productName=?,description=?,rate=?,productCode=?,enable=?,orgId=?,accessToken=?,ecommEnable=?,showPriceFlag=?,imageAttachments=?,pushFlag=2 WHERE uniqueKeyEcomProduct=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateProductDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Selects rows by uniqueKeyFKProduct instead of uniqueKeyEcomProduct. It leaves
        // ecommEnable, showPriceFlag and imageAttachments unchanged and sets pushFlag to 2; the
        // key is the eighth placeholder.
        final String _query = "UPDATE OnlineStoreProductEntity SET productName=?,description=?,rate=?,productCode=?,enable=?,orgId=?,accessToken=?,pushFlag=2 WHERE uniqueKeyFKProduct=? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByKeyAndOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lowercase table name still reaches OnlineStoreProductEntity because SQLite table
        // names ignore case. It sets ecommEnable to 1, where updateSyncState sets 0, but it
        // selects by uniqueKeyFKProduct rather than uniqueKeyEcomProduct.
        final String _query = "update  onlinestoreproductentity set ecommEnable = 1  , pushFlag = 2 where uniqueKeyFKProduct=? and orgId=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because DateConverterSync is only called through static methods here, so
   * no converter instance has to be supplied to this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one entity in its own transaction and returns the row id from
   * insertAndReturnId; for an entity with id 0, that is the id SQLite just assigned.
   */
  @Override
  public long insert(final OnlineStoreProductEntity item) {
    // Room throws here if a suspending (coroutine) transaction is active on this thread, since
    // blocking DAO methods like this one must not run inside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or the insert throws, setTransactionSuccessful is skipped and endTransaction in
      // the finally block rolls the insert back.
      long _result = __insertionAdapterOfOnlineStoreProductEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the key at 1 and orgId at 2 to match the SQL. A null key binds NULL, and because key =
   * NULL is never true in SQL, no row changes in that case.
   */
  @Override
  public void updateSyncState(final String uniqueKeyEcomProduct, final long orgId) {
    __db.assertNotSuspendingTransaction();
    // The borrowed statement is released in the outer finally whatever happens, so the next call
    // can reuse the compiled SQL instead of compiling another copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSyncState.acquire();
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyEcomProduct);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orgId);
    // The inner try commits only after executeUpdateDelete succeeds. The outer finally still
    // releases the statement when beginTransaction or the update throws.
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows returned here is discarded, so callers cannot tell whether any
        // row matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSyncState.release(_stmt);
    }
  }

  /**
   * Empties the table for every org in one transaction, using the same acquire, run and release
   * pattern as the other shared statements.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Assigns orgId to every row still holding org 0. Passing 0 rewrites those rows to the same
   * value and changes nothing visible.
   */
  @Override
  public void updateOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    int _argIndex = 1;
    // orgId is the only placeholder; the 0 it is compared against is written into the SQL itself.
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  /**
   * Binds in SQL order, enable at 1, pushFlag at 2 and key at 3, even though callers pass key,
   * pushFlag, enable. Example: ("k", 2, 1) sets enable to 1 and pushFlag to 2 on every row whose
   * uniqueKeyFKProduct is "k", in any org. A null key matches no row.
   */
  @Override
  public void updateStockAndStatus(final String uniqueKeyFKProduct, final int pushFlag,
      final int enable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStockAndStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, pushFlag);
    _argIndex = 3;
    // The key goes last because it fills the WHERE placeholder, after the two SET values.
    if (uniqueKeyFKProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKProduct);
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
      __preparedStmtOfUpdateStockAndStatus.release(_stmt);
    }
  }

  /**
   * Overwrites ten fields on every row with the given uniqueKeyEcomProduct, in any org, and sets
   * pushFlag to 2. Arguments bind 1 to 11 in parameter order, which here matches the SQL
   * placeholder order. Null strings become SQL NULL in their columns, and a null key matches no
   * row.
   */
  @Override
  public void saveProductDetails(final String productName, final String description,
      final double rate, final String productCode, final int enable, final long orgId,
      final String accessToken, final int ecommEnable, final boolean showPriceFlag,
      final String imageAttachments, final String uniqueKeyEcomProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveProductDetails.acquire();
    int _argIndex = 1;
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 3;
    // rate binds as a double at 3, between the two text fields description and productCode.
    _stmt.bindDouble(_argIndex, rate);
    _argIndex = 4;
    if (productCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCode);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 6;
    // orgId is a value being written, not a filter, so a row can move to another org through this
    // call.
    _stmt.bindLong(_argIndex, orgId);
    _argIndex = 7;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    _argIndex = 8;
    _stmt.bindLong(_argIndex, ecommEnable);
    _argIndex = 9;
    // The boolean becomes 1 or 0, the same encoding the insertion adapter uses, so readers decode
    // it the same way.
    final int _tmp = showPriceFlag ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 10;
    if (imageAttachments == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageAttachments);
    }
    // The key fills the eleventh placeholder, the only one in the WHERE clause.
    _argIndex = 11;
    if (uniqueKeyEcomProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyEcomProduct);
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
      __preparedStmtOfSaveProductDetails.release(_stmt);
    }
  }

  /**
   * Rewrites seven fields on every row with the given uniqueKeyFKProduct and sets pushFlag to 2,
   * leaving the e-commerce flags and image attachments as they were. The eight arguments bind in
   * parameter order, matching the SQL; a null key matches no row.
   */
  @Override
  public void updateProductDetails(final String productName, final String description,
      final double rate, final String productCode, final int enable, final long orgId,
      final String accessToken, final String uniqueKeyFKProduct) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductDetails.acquire();
    int _argIndex = 1;
    if (productName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productName);
    }
    _argIndex = 2;
    if (description == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, description);
    }
    _argIndex = 3;
    _stmt.bindDouble(_argIndex, rate);
    _argIndex = 4;
    if (productCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCode);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, enable);
    _argIndex = 6;
    // orgId is written into the row here as well, so matching rows from other orgs are moved into
    // this one.
    _stmt.bindLong(_argIndex, orgId);
    _argIndex = 7;
    if (accessToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessToken);
    }
    // The key is bound last, at 8, to fill the WHERE placeholder.
    _argIndex = 8;
    if (uniqueKeyFKProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKProduct);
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
      __preparedStmtOfUpdateProductDetails.release(_stmt);
    }
  }

  /**
   * Sets ecommEnable to 1 and pushFlag to 2 on rows matching both uniqueKeyFKProduct and orgId. A
   * null key binds NULL and matches no row. This shares the acquire, transaction and release
   * pattern of the other shared statements.
   */
  @Override
  public void updateByKeyAndOrgId(final String uniqueKeyFKProduct, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByKeyAndOrgId.acquire();
    int _argIndex = 1;
    if (uniqueKeyFKProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKProduct);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, orgId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateByKeyAndOrgId.release(_stmt);
    }
  }

  /**
   * Deletes nothing: it sets pushFlag to 2 on rows whose uniqueKeyEcomProduct is in the list and
   * whose orgId matches. The SQL is built per call because the number of IN placeholders depends
   * on the list size, so no shared statement is used.
   */
  @Override
  public void deleteByKeys(final List<String> uniqueKeyEcomProduct, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OnlineStoreProductEntity SET pushFlag = 2 WHERE uniqueKeyEcomProduct IN(");
    // A null list still gets one placeholder, bound to NULL below; IN (NULL) matches nothing, so
    // that call changes no rows. Example: three keys give IN(?,?,?), and orgId takes placeholder
    // 4.
    final int _inputSize = uniqueKeyEcomProduct == null ? 1 : uniqueKeyEcomProduct.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for each call, because the SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Keys bind from index 1 upward in list order. A null element binds NULL and matches no row,
      // but the others still apply; duplicate keys only repeat a match.
      for (String _item : uniqueKeyEcomProduct) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // The orgId index is computed from _inputSize rather than taken from the loop counter. That
    // way the null-list case, where the loop never runs, still puts orgId at 2.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, orgId);
    // The update commits only if executeUpdateDelete returns normally; otherwise endTransaction
    // rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns products that have a SyncRejectedEntity row of the given entityType, linked through
   * otherUniqueKeyFK = uniqueKeyEcomProduct. The WHERE test on SRE.entityType discards rows that
   * the LEFT JOIN filled with NULLs, so products with no such row never appear. A product with
   * several matching rejection rows appears once per row.
   */
  @Override
  public List<OnlineStoreProductEntity> getOnlineStoreProducts(final int entityType) {
    // SELECT * returns the columns of both joined tables; only the product columns named below are
    // read, and each is located by name.
    final String _sql = "SELECT * FROM OnlineStoreProductEntity AS OPE LEFT JOIN SyncRejectedEntity SRE ON OPE.uniqueKeyEcomProduct=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, entityType);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction so the cursor sees one consistent state while it is
    // filled. The transaction is marked successful only after every row has been copied.
    __db.beginTransaction();
    try {
      // false tells DBUtil to use the cursor directly instead of copying it into memory first, and
      // the null cancellation signal means the query cannot be cancelled.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // getColumnIndexOrThrow throws if a column is absent, so renaming a table column without
        // updating these names breaks this read at run time.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        // Sizing the list with getCount makes the cursor count its rows up front. No matching rows
        // give an empty list, never null.
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item;
          _item = new OnlineStoreProductEntity();
          final int _tmpId;
          // Primitive fields are read straight from the cursor; text columns check isNull first,
          // so SQL NULL becomes Java null.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          // Stored date text goes back through DateConverterSync.toDate, the counterpart of the
          // toStringDate used when binding; a NULL column passes null to it.
          _item.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          // Any nonzero value reads as true, so a stored 1 and a stored 2 both give true.
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item);
        }
        // Reached only after the loop has finished. An exception while mapping skips it, and
        // endTransaction then ends the transaction without marking it successful, though this read
        // changed nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor closes before the pooled query is released back to Room. Both steps run even
        // when mapping throws, and the query object must not be used after release.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists the uniqueKeyEcomProduct of every row in the org, in no fixed order, with a null entry
   * for each row whose key is NULL. Unlike the entity-list reads, it runs without a transaction.
   */
  @Override
  public List<String> getUniqueKeys(final long orgId) {
    final String _sql = "Select uniqueKeyEcomProduct from onlinestoreproductentity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No rows give an empty list; the list is sized from the cursor's row count.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the only projected column, so it is read by position, not by name.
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
   * Returns the first row whose uniqueKeyEcomProduct equals the key, or null when none matches. A
   * null key binds NULL and always yields null. With several matches the SQL has no ORDER BY, so
   * which one is returned is not fixed. It runs without a transaction.
   */
  @Override
  public OnlineStoreProductEntity getByUniqueKey(final String uniqueKeyEcomProduct) {
    final String _sql = "SELECT * FROM OnlineStoreProductEntity WHERE uniqueKeyEcomProduct = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyEcomProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are still found by name even though only one row is read, so this mapping works
      // for any column order in the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
      final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
      final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final OnlineStoreProductEntity _result;
      // moveToFirst returning false means the result is empty; the method then returns null rather
      // than throwing.
      if (_cursor.moveToFirst()) {
        _result = new OnlineStoreProductEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final String _tmpUniqueKeyEcomProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
          _tmpUniqueKeyEcomProduct = null;
        } else {
          _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
        }
        _result.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _result.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _tmpUniqueKey = null;
        } else {
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        }
        _result.setUniqueKey(_tmpUniqueKey);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final int _tmpEcommEnable;
        _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
        _result.setEcommEnable(_tmpEcommEnable);
        final boolean _tmpShowPriceFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
        _tmpShowPriceFlag = _tmp_1 != 0;
        _result.setShowPriceFlag(_tmpShowPriceFlag);
        final String _tmpImageAttachments;
        if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
          _tmpImageAttachments = null;
        } else {
          _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
        }
        _result.setImageAttachments(_tmpImageAttachments);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterSync.toDate(_tmp_2));
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterSync.toDate(_tmp_5));
      } else {
        // No matching row: callers must be ready for a null entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose uniqueKeyEcomProduct is in the list, in table order rather than list
   * order; keys with no row are simply absent. Rows are read inside a transaction, like the other
   * entity-list reads.
   */
  @Override
  public List<OnlineStoreProductEntity> getByUniqueKeys(final List<String> uniqueKeyEcomProduct) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OnlineStoreProductEntity WHERE uniqueKeyEcomProduct IN(");
    // A null list still gets one NULL placeholder, which matches nothing. Example: ["a","b","c"]
    // give IN(?,?,?) and three bound arguments.
    final int _inputSize = uniqueKeyEcomProduct == null ? 1 : uniqueKeyEcomProduct.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count passed to acquire must equal the number of placeholders, because
    // RoomSQLiteQuery sizes its bind slots from it.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      // Each key fills the next placeholder from 1 upward; a null element binds NULL and matches
      // no row.
      for (String _item : uniqueKeyEcomProduct) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs after the transaction opens, so every row is read under it.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        // Duplicate keys in the argument list do not duplicate rows, since IN matches each row at
        // most once.
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item_1;
          _item_1 = new OnlineStoreProductEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item_1.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item_1.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item_1.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item_1.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item_1.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item_1.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item_1.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item_1.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item_1.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item_1.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item_1.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item_1.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item_1.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item_1.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item_1.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item_1.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item_1.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item_1.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item_1);
        }
        // Marked successful only after all rows are copied; endTransaction below then commits the
        // read-only transaction.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns up to limit rows whose pushFlag is 0, 1 or 2, in any org. With no ORDER BY, which rows
   * fall inside the limit is not fixed. A limit of 0 gives an empty list, and in SQLite a negative
   * limit removes the upper bound.
   */
  @Override
  public List<OnlineStoreProductEntity> getProductsByStatus(final int limit) {
    final String _sql = "SELECT * FROM OnlineStoreProductEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as an argument rather than written into the SQL, so one compiled form
    // serves every value.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // Runs in a transaction like the other entity-list reads, so the rows copied come from one
    // consistent state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        // Mapping from here on is column by column into a fresh entity for each row.
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item;
          _item = new OnlineStoreProductEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          // Stored integers other than 0 all decode to true.
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item);
        }
        // Commit point of the read transaction, reached only when every row has been mapped
        // without error.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 if any row with the given uniqueKeyFKProduct has enable 0 and ecommEnable 1, and 0
   * otherwise; it is a flag, not a count. A null key matches no row and gives 0.
   */
  @Override
  public int countByKey(final String uniqueKeyFKProduct) {
    // EXISTS yields exactly one row holding 1 or 0. Example: two qualifying rows for key "k" still
    // give 1.
    final String _sql = "SELECT EXISTS (SELECT * FROM OnlineStoreProductEntity where uniqueKeyFKProduct=? and enable=0 and ecommEnable=1 ) AS result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKProduct);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // The query always returns one row, so the 0 fallback covers only a cursor that returns
        // none.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts the rows whose uniqueKeyFKProduct equals the key, across all orgs. It does not compare
   * product names, and a null key gives 0.
   */
  @Override
  public int countByName(final String uniqueKeyFKProduct) {
    final String _sql = "Select Count(*) from OnlineStoreProductEntity where uniqueKeyFKProduct=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKProduct);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // Count(*) always returns one row, 0 when nothing matches, so the fallback mirrors that
        // value.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists rows of one org with enable 0 and the given ecommEnable, as list models sorted by name
   * without regard to case. isCheck is always 0 in the result, and uniqueKeyEcomProduct is exposed
   * as uniqueKeyProduct.
   */
  @Override
  public List<ProductListOSModel> getProductListModelsByStatus(final int ecommEnable,
      final long orgId) {
    // COLLATE NOCASE sorts "apple" and "Apple" together ahead of "banana". ecommEnable appears
    // twice in the SELECT list, at positions 6 and 8.
    final String _sql = "SELECT productName  ,description AS description,rate as rate,0 as isCheck, uniqueKeyEcomProduct as uniqueKeyProduct , productCode as productCode,ecommEnable,orgId as orgId ,ecommEnable,showPriceFlag,pushFlag,enable,imageAttachments FROM OnlineStoreProductEntity WHERE ecommEnable = ? AND enable=0 AND orgId=? ORDER BY productName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ecommEnable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Positions are fixed by the SELECT list rather than looked up by name: 0 is productName
        // through 12, which is imageAttachments, and index 8 is never read because it repeats
        // ecommEnable. Reordering the SELECT list requires updating these numbers.
        final int _cursorIndexOfProductName = 0;
        final int _cursorIndexOfDescription = 1;
        final int _cursorIndexOfRate = 2;
        final int _cursorIndexOfIsCheck = 3;
        // The uniqueKeyEcomProduct column is aliased uniqueKeyProduct in the SQL and fills the
        // model's uniqueKeyProduct.
        final int _cursorIndexOfUniqueKeyEcomProduct = 4;
        final int _cursorIndexOfProductCode = 5;
        final int _cursorIndexOfEcommEnable = 6;
        final int _cursorIndexOfOrgId = 7;
        final int _cursorIndexOfShowPriceFlag = 9;
        final int _cursorIndexOfPushFlag = 10;
        final int _cursorIndexOfEnable = 11;
        final int _cursorIndexOfImageAttachments = 12;
        final List<ProductListOSModel> _result = new ArrayList<ProductListOSModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProductListOSModel _item;
          _item = new ProductListOSModel();
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          // isCheck is assigned to the field directly and is always 0 here, because the SQL
          // selects the literal 0.
          _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
          final String _tmpUniqueKeyProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyProduct = null;
          } else {
            _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final boolean _tmpShowPriceFlag;
          final int _tmp;
          // showPriceFlag is read from position 9, after the skipped duplicate column, and any
          // nonzero value becomes true.
          _tmp = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          _result.add(_item);
        }
        // Commit point of the read transaction, after the last model is built.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads ProductEntity rows with the given enable and orgId that are not yet listed online. A row
   * qualifies when no OnlineStoreProductEntity row links to it through uniqueKeyFKProduct, or when
   * a linked row has ecommEnable 0. A product with several linked rows of ecommEnable 0 appears
   * once per such row.
   */
  @Override
  public List<ProductListOSModel> getProductListModels(final int enable, final long orgId) {
    // p.uniqueKeyProduct is selected twice, so both uniqueKeyProduct and uniqueKeyFKProduct on the
    // model carry the product's own key. The o columns are NULL for products with no linked row.
    final String _sql = "SELECT  p.productName,p.description,p.rate,p.uniqueKeyProduct,p.uniqueKeyProduct as uniqueKeyFKProduct, p.productCode,0 as isCheck,p.orgId,p.enable,p.unit,o.ecommEnable,o.showPriceFlag,o.pushFlag\nFROM ProductEntity p\nLEFT JOIN OnlineStoreProductEntity o ON p.uniqueKeyProduct = o.uniqueKeyFKProduct \nWHERE (o.uniqueKeyFKProduct IS NULL OR o.ecommEnable= 0)  AND p.enable =?  AND p.orgId=?  ORDER BY p.productName COLLATE NOCASE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Fixed positions follow the SELECT list from 0 (productName) to 12 (pushFlag); changing
        // the list order requires renumbering.
        final int _cursorIndexOfProductName = 0;
        final int _cursorIndexOfDescription = 1;
        final int _cursorIndexOfRate = 2;
        final int _cursorIndexOfUniqueKeyProduct = 3;
        final int _cursorIndexOfUniqueKeyFKProduct = 4;
        final int _cursorIndexOfProductCode = 5;
        final int _cursorIndexOfIsCheck = 6;
        final int _cursorIndexOfOrgId = 7;
        final int _cursorIndexOfEnable = 8;
        final int _cursorIndexOfUnit = 9;
        // For products with no linked online row, ecommEnable, showPriceFlag and pushFlag come
        // from NULL columns; they are read with getInt without an isNull check.
        final int _cursorIndexOfEcommEnable = 10;
        final int _cursorIndexOfShowPriceFlag = 11;
        final int _cursorIndexOfPushFlag = 12;
        final List<ProductListOSModel> _result = new ArrayList<ProductListOSModel>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ProductListOSModel _item;
          _item = new ProductListOSModel();
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyProduct)) {
            _tmpUniqueKeyProduct = null;
          } else {
            _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
          }
          _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          // isCheck is always 0 because the SQL selects the literal 0 in that position.
          _item.isCheck = _cursor.getInt(_cursorIndexOfIsCheck);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          _result.add(_item);
        }
        // Commit point of the read transaction over both joined tables.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the largest stored serverUpdatedTime text for the org, not a key. Rows are ordered by
   * the stored text, so the greatest string wins. SQLite sorts NULL lowest, so NULL comes back
   * only when every row in the org has NULL there. An org with no rows also gives null.
   */
  @Override
  public String getUniqueKeyById(final long orgId) {
    final String _sql = "SELECT serverUpdatedTime FROM OnlineStoreProductEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // LIMIT 1 yields at most one row; an empty cursor means the org has no rows.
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
   * Returns the org's product names, not keys, as LiveData. Room runs the query when the LiveData
   * becomes active, and again whenever its invalidation tracker sees a write to
   * OnlineStoreProductEntity while the LiveData is observed.
   */
  @Override
  public LiveData<List<String>> observeUniqueKeys(final long orgId) {
    final String _sql = "SELECT productName FROM OnlineStoreProductEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The table list tells the tracker which writes trigger a refresh; false means each refresh
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"OnlineStoreProductEntity"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // The same bound query is reused for every refresh, so it is not released here after the
        // cursor closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query and mapping as getByUniqueKey: it matches uniqueKeyEcomProduct, not the product
   * name, and returns the first matching row or null. The trailing space in the SQL does not
   * change the result.
   */
  @Override
  public OnlineStoreProductEntity getByName(final String uniqueKeyEcomProduct) {
    final String _sql = "SELECT * FROM OnlineStoreProductEntity WHERE uniqueKeyEcomProduct = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyEcomProduct);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
      final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
      final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
      final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final OnlineStoreProductEntity _result;
      // An empty result skips the mapping and returns null.
      if (_cursor.moveToFirst()) {
        _result = new OnlineStoreProductEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _result.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpProductCode;
        if (_cursor.isNull(_cursorIndexOfProductCode)) {
          _tmpProductCode = null;
        } else {
          _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        }
        _result.setProductCode(_tmpProductCode);
        final String _tmpProductName;
        if (_cursor.isNull(_cursorIndexOfProductName)) {
          _tmpProductName = null;
        } else {
          _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
        }
        _result.setProductName(_tmpProductName);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final double _tmpRate;
        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
        _result.setRate(_tmpRate);
        final String _tmpUniqueKeyEcomProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
          _tmpUniqueKeyEcomProduct = null;
        } else {
          _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
        }
        _result.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
        final String _tmpUniqueKeyFKProduct;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
          _tmpUniqueKeyFKProduct = null;
        } else {
          _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
        }
        _result.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
        final String _tmpUniqueKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
          _tmpUniqueKey = null;
        } else {
          _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
        }
        _result.setUniqueKey(_tmpUniqueKey);
        final String _tmpUnit;
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _tmpUnit = null;
        } else {
          _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
        }
        _result.setUnit(_tmpUnit);
        final int _tmpEcommEnable;
        _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
        _result.setEcommEnable(_tmpEcommEnable);
        final boolean _tmpShowPriceFlag;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
        _tmpShowPriceFlag = _tmp_1 != 0;
        _result.setShowPriceFlag(_tmpShowPriceFlag);
        final String _tmpImageAttachments;
        if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
          _tmpImageAttachments = null;
        } else {
          _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
        }
        _result.setImageAttachments(_tmpImageAttachments);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterSync.toDate(_tmp_2));
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
        }
        _result.setModifiedDate(DateConverterSync.toDate(_tmp_5));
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
   * Returns only rows whose uniqueKeyEcomProduct is NULL or the empty string, across all orgs, not
   * the whole table; getOnlineStoreProductList is the method that returns every row.
   */
  @Override
  public List<OnlineStoreProductEntity> getAll() {
    // Both tests are needed: = '' does not match NULL, and IS NULL does not match an empty string.
    final String _sql = "SELECT * FROM OnlineStoreProductEntity WHERE uniqueKeyEcomProduct IS NULL OR uniqueKeyEcomProduct = ''";
    // No arguments to bind, so the query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item;
          _item = new OnlineStoreProductEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item);
        }
        // Commit point after all rows without a usable key have been copied.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Matches on uniqueKeyEcomProduct, like getByUniqueKey, but returns every matching row as a list
   * and reads them inside a transaction. A null key yields an empty list.
   */
  @Override
  public List<OnlineStoreProductEntity> getByCategory(final String uniqueKeyEcomProduct) {
    final String _sql = "SELECT * FROM OnlineStoreProductEntity WHERE uniqueKeyEcomProduct=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyEcomProduct == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyEcomProduct);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        // No match gives an empty list rather than null, unlike the single-row lookups.
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item;
          _item = new OnlineStoreProductEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item);
        }
        // Commit point of the read transaction, reached after the last row is mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists the org's uniqueKeyEcomProduct values, including null entries for NULL keys, in no fixed
   * order. It has the same result as getUniqueKeys, with the NULL check written inline.
   */
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyEcomProduct FROM OnlineStoreProductEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Binds the single orgId placeholder at index 1.
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key adds a null element rather than being skipped, so the list length equals the
        // org's row count.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets pushFlag to 2 on rows whose uniqueKeyEcomProduct is in uniqueKeys and whose orgId
   * matches. Callers must pass a non-null list, because its size is read directly with no null
   * branch.
   */
  @Override
  public void markPendingForPush(final List<String> uniqueKeys, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OnlineStoreProductEntity SET pushFlag = 2 WHERE uniqueKeyEcomProduct IN (");
    // The placeholder count equals the list size; unlike deleteByKeys, there is no one-placeholder
    // case for a null list.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Keys fill placeholders 1 to n and orgId goes to n+1 through the running counter. Example:
    // keys ["a","b"] with orgId 4 bind "a" at 1, "b" at 2 and 4 at 3.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    // The update commits only after executeUpdateDelete returns; an exception leaves it unmarked,
    // and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads every row of every org into entities, inside a transaction, with no filter and no
   * ordering. An empty table gives an empty list.
   */
  @Override
  public List<OnlineStoreProductEntity> getOnlineStoreProductList() {
    final String _sql = "SELECT * FROM OnlineStoreProductEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
        final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
        final int _cursorIndexOfUniqueKeyEcomProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomProduct");
        final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
        final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
        final int _cursorIndexOfEcommEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "ecommEnable");
        final int _cursorIndexOfShowPriceFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "showPriceFlag");
        final int _cursorIndexOfImageAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "imageAttachments");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
        // Row mapping matches the other entity reads, so a column change must be applied to each
        // of these copies alike.
        final List<OnlineStoreProductEntity> _result = new ArrayList<OnlineStoreProductEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OnlineStoreProductEntity _item;
          _item = new OnlineStoreProductEntity();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item.setOrgId(_tmpOrgId);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item.setDeviceCreateDate(DateConverterSync.toDate(_tmp));
          final String _tmpAccessToken;
          if (_cursor.isNull(_cursorIndexOfAccessToken)) {
            _tmpAccessToken = null;
          } else {
            _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
          }
          _item.setAccessToken(_tmpAccessToken);
          final String _tmpProductCode;
          if (_cursor.isNull(_cursorIndexOfProductCode)) {
            _tmpProductCode = null;
          } else {
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
          }
          _item.setProductCode(_tmpProductCode);
          final String _tmpProductName;
          if (_cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
          } else {
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
          }
          _item.setProductName(_tmpProductName);
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item.setEnable(_tmpEnable);
          final double _tmpRate;
          _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
          _item.setRate(_tmpRate);
          final String _tmpUniqueKeyEcomProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomProduct)) {
            _tmpUniqueKeyEcomProduct = null;
          } else {
            _tmpUniqueKeyEcomProduct = _cursor.getString(_cursorIndexOfUniqueKeyEcomProduct);
          }
          _item.setUniqueKeyEcomProduct(_tmpUniqueKeyEcomProduct);
          final String _tmpUniqueKeyFKProduct;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyFKProduct)) {
            _tmpUniqueKeyFKProduct = null;
          } else {
            _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
          }
          _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
          final String _tmpUniqueKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKey)) {
            _tmpUniqueKey = null;
          } else {
            _tmpUniqueKey = _cursor.getString(_cursorIndexOfUniqueKey);
          }
          _item.setUniqueKey(_tmpUniqueKey);
          final String _tmpUnit;
          if (_cursor.isNull(_cursorIndexOfUnit)) {
            _tmpUnit = null;
          } else {
            _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
          }
          _item.setUnit(_tmpUnit);
          final int _tmpEcommEnable;
          _tmpEcommEnable = _cursor.getInt(_cursorIndexOfEcommEnable);
          _item.setEcommEnable(_tmpEcommEnable);
          final boolean _tmpShowPriceFlag;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShowPriceFlag);
          _tmpShowPriceFlag = _tmp_1 != 0;
          _item.setShowPriceFlag(_tmpShowPriceFlag);
          final String _tmpImageAttachments;
          if (_cursor.isNull(_cursorIndexOfImageAttachments)) {
            _tmpImageAttachments = null;
          } else {
            _tmpImageAttachments = _cursor.getString(_cursorIndexOfImageAttachments);
          }
          _item.setImageAttachments(_tmpImageAttachments);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item.setPushFlag(_tmpPushFlag);
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterSync.toDate(_tmp_2));
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          _item.setDescription(_tmpDescription);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item.setModifiedDate(DateConverterSync.toDate(_tmp_5));
          _result.add(_item);
        }
        // Commit point of the full-table read, reached after the last row is copied.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
