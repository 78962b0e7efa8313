/*
 * Stores and reads online-store sale orders in the OnlineStoreSaleOrderEntity table through Room,
 * turning each entity into bound SQL parameters and each cursor row back into an entity. Every
 * write runs in a beginTransaction, setTransactionSuccessful, endTransaction block, so anything
 * thrown before the success mark rolls the change back. Fixed UPDATE and DELETE statements are
 * defined once in the constructor and reused. List-based updates build their IN clause per call,
 * with one placeholder per key. The methods share a pushFlag lifecycle: 0, 1 and 2 are read back
 * as not yet pushed, every list update writes 2, and one held statement writes 3 together with a
 * server time. One query returns LiveData that re-runs whenever the table changes.
 */
package app.database.dao;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.StringUtil;

import android.database.Cursor;

import com.cydanex.bookkeeping.database.entities.OnlineStoreSaleOrderEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

public final class OnlineStoreSaleOrderDaoImpl implements OnlineStoreSaleOrderDao {
  /**
   * Database that owns the connection, the transactions and every compiled statement below. Each
   * method begins and ends its own transaction on it, so calls made inside an outer caller
   * transaction nest into that transaction.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for one entity. Both insert and insertAndGetId go
   * through it, so a change to the column list or binding order affects both.
   */
  private final EntityInsertionAdapter<OnlineStoreSaleOrderEntity> __insertionAdapterOfOnlineStoreSaleOrderEntity;

  /**
   * Sets pushFlag to 3 and stores a server time for one unique key. Parameter 1 is the time text
   * and parameter 2 is the key.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkPushedByKeysWithTime;

  /**
   * Despite its name, this statement updates rather than deletes. It sets enable to 1 and pushFlag
   * to 2 on the rows with one key, in any org.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUniqueKey;

  /**
   * Backs updateOrgId. Its only parameter is the new org id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  /**
   * A DELETE with no WHERE clause, so it removes every row of the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The shared statements only hold their SQL at this point. Each one is compiled from createQuery
   * the first time it is acquired.
   */
  public OnlineStoreSaleOrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineStoreSaleOrderEntity = new EntityInsertionAdapter<OnlineStoreSaleOrderEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key constraint get deleted
        // and replaced by this one. nullif turns an id of 0 into NULL, so an entity that was never
        // saved is not written with id 0; the table's key definition decides which id it gets.
        // Placeholders follow the column list exactly: id is 1 and customFormFields is 16, and
        // bind below must keep that order.
        return "INSERT OR REPLACE INTO `OnlineStoreSaleOrderEntity` (`id`,`orgId`,`amount`,`createdDate`,`deviceCreatedDate`,`deviceModifiedDate`,`enable`,`orderProductList`,`orderStatus`,`orgName`,`saleOrderNumber`,`serverUpdatedTime`,`pushFlag`,`uniqueKeyEcomSaleOrder`,`defaultFormFields`,`customFormFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          OnlineStoreSaleOrderEntity entity) {
        // The primitive fields id, orgId, amount, enable, orderStatus and pushFlag are bound
        // directly and are never NULL in the table through this path.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOrgId());
        statement.bindDouble(3, entity.getAmount());
        // Dates are stored as text, and each column has its own converter. createdDate uses the
        // YMD converter, deviceCreatedDate the YMDHSMS one, and deviceModifiedDate and
        // serverUpdatedTime the Sync one. The reads below must use the same converter for each
        // column. A null converter result is stored as SQL NULL.
        final String _tmp = DateConverterYMD.toStringDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(entity.getDeviceModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        statement.bindLong(7, entity.getEnable());
        // Nullable text fields are checked first because bindString does not accept a null value.
        // Null fields become SQL NULL instead.
        if (entity.getOrderProductList() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOrderProductList());
        }
        statement.bindLong(9, entity.getOrderStatus());
        if (entity.getOrgName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOrgName());
        }
        if (entity.getSaleOrderNumber() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSaleOrderNumber());
        }
        final String _tmp_3 = DateConverterSync.toStringDate(entity.getServerUpdatedTime());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        statement.bindLong(13, entity.getPushFlag());
        if (entity.getUniqueKeyEcomSaleOrder() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getUniqueKeyEcomSaleOrder());
        }
        if (entity.getDefaultFormFields() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDefaultFormFields());
        }
        if (entity.getCustomFormFields() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCustomFormFields());
        }
      }
    };
    this.__preparedStmtOfMarkPushedByKeysWithTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OnlineStoreSaleOrderEntity SET pushFlag = 3, serverUpdatedTime =? WHERE uniqueKeyEcomSaleOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OnlineStoreSaleOrderEntity SET enable = 1, pushFlag = 2 WHERE uniqueKeyEcomSaleOrder =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OnlineStoreSaleOrderEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OnlineStoreSaleOrderEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(final OnlineStoreSaleOrderEntity order) {
    // Room check that this blocking call is not made from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnlineStoreSaleOrderEntity.insert(order);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertAndGetId(final OnlineStoreSaleOrderEntity order) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns the row id SQLite reports for the row it just wrote. When an older row
      // was replaced, this is the id of the new row.
      long _result = __insertionAdapterOfOnlineStoreSaleOrderEntity.insertAndReturnId(order);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally, so endTransaction commits before the id
      // reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets pushFlag to 2 on the listed keys, but only on rows of the given org.
   */
  @Override
  public void markPushedByKeys(final List<String> ids, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OnlineStoreSaleOrderEntity SET pushFlag = 2 WHERE uniqueKeyEcomSaleOrder IN(");
    // A null list still gets one placeholder, which is bound to NULL below. uniqueKeyEcomSaleOrder
    // IN (NULL) is never true, so no row changes. An empty list produces IN(), which SQLite
    // accepts and which matches no row.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The org filter goes after the key placeholders, so its parameter index depends on the list
    // size.
    _stringBuilder.append(") and orgId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on how many keys there are, so this statement is compiled per call and
    // never shared.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (ids == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : ids) {
        // A null element is bound as NULL and so matches no row. The other keys in the list still
        // apply.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // orgId takes the slot right after the keys. With 3 keys they fill 1 to 3 and orgId goes to 4.
    // With a null list the single NULL is 1 and orgId is 2.
    _argIndex = 1 + _inputSize;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets enable to 1 and pushFlag to 2 on the listed keys in every org, since this query has no
   * org filter.
   */
  @Override
  public void markPushedEnableByKeys(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OnlineStoreSaleOrderEntity SET enable = 1, pushFlag = 2 WHERE uniqueKeyEcomSaleOrder IN(");
    // Null and empty lists are handled as in markPushedByKeys. A null list binds one NULL and an
    // empty list gives IN(); neither changes any row.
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

  /**
   * Writes a new orderStatus and pushFlag 2 onto the listed keys in any org, and returns how many
   * rows SQLite changed.
   */
  @Override
  public int updateOrderStatusByKeys(final List<String> keys, final int orderStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // orderStatus is placeholder 1, ahead of the keys, so the keys start at 2. For keys [a, b] the
    // bindings are 1 = orderStatus, 2 = a and 3 = b.
    _stringBuilder.append("UPDATE OnlineStoreSaleOrderEntity SET orderStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", pushFlag = 2 WHERE uniqueKeyEcomSaleOrder IN(");
    // A null list binds one NULL key and so returns 0.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orderStatus);
    _argIndex = 2;
    if (keys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : keys) {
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
      // executeUpdateDelete counts every row the UPDATE touched. A key present in two orgs counts
      // twice.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Does not remove anything. The rows with this key get enable 1 and pushFlag 2, so they stay in
   * the table and getUnpushedOrders returns them again.
   */
  @Override
  public void deleteByUniqueKey(final String uniqueKeyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUniqueKey.acquire();
    // A null key is bound as NULL. uniqueKeyEcomSaleOrder = NULL is never true, so no row changes.
    if (uniqueKeyId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKeyId);
    }
    // The outer finally hands the shared statement back even if the transaction throws. Without
    // the release, every later acquire would compile a fresh statement instead of reusing this
    // one.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUniqueKey.release(_stmt);
    }
  }

  // Assigns the rows still stored with orgId 0 to the given org id.
  @Override
  public void updateOrgId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrgId.acquire();
    // orgId fills the SET value only. The WHERE clause is fixed at orgId = 0, so rows already
    // under any other org are never touched.
    _stmt.bindLong(1, orgId);
    // Uses the same nesting as deleteByUniqueKey: the transaction sits inside the try whose
    // finally releases the shared statement.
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
   * Empties the table in one transaction. Nothing is removed if the DELETE throws.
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
   * Lists the unique key of every row in one org, in the order SQLite returns them. A NULL key
   * becomes a null entry, and an org with no rows gives an empty list.
   */
  @Override
  public List<String> getUniqueKeysByOrgId(final long orgId) {
    final String _sql = "Select uniqueKeyEcomSaleOrder from OnlineStoreSaleOrderEntity where orgId=?";
    // acquire takes a pooled query object sized for one argument. The release in finally returns
    // it to the pool only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as SQLite returns it instead of copying it into memory first. The
    // null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount only sizes the list up front; the rows are still collected one by one.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
   * Returns the greatest serverUpdatedTime text stored for an org, without converting it to a
   * date. Returns null when the org has no rows.
   */
  @Override
  public String getLatestServerUpdatedTime(final long orgId) {
    // The sort compares the stored text. SQLite ranks NULL below every value, so with DESC a NULL
    // comes first only when every row of the org has a NULL time.
    final String _sql = "SELECT serverUpdatedTime FROM OnlineStoreSaleOrderEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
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

  /**
   * Counts the rows of an org whose orderStatus and enable are both 0.
   */
  @Override
  public int countPendingByOrgId(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM OnlineStoreSaleOrderEntity WHERE orgId=? and orderStatus=0 and enable=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so with no matches this reads 0 from the cursor.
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

  /**
   * Returns up to limit rows whose pushFlag is 0, 1 or 2, from any org. Any other value, including
   * the 3 set after a confirmed push, is left out.
   */
  @Override
  public List<OnlineStoreSaleOrderEntity> getUnpushedOrders(final int limit) {
    // There is no ORDER BY, so which matching rows fill the limit is up to SQLite. SQLite treats a
    // negative LIMIT as no limit: limit 50 returns at most 50 rows, while limit -1 returns all
    // matches.
    final String _sql = "SELECT * FROM OnlineStoreSaleOrderEntity WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The whole read runs in a transaction. It is marked successful only after every row is
    // mapped, and it ends in the outer finally after the cursor and query are released.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name because SELECT * follows the table's column
        // order. getColumnIndexOrThrow throws if any of these columns is missing from the table.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrderProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderProductList");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfUniqueKeyEcomSaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomSaleOrder");
        final int _cursorIndexOfDefaultFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFormFields");
        final int _cursorIndexOfCustomFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormFields");
        final List<OnlineStoreSaleOrderEntity> _result = new ArrayList<OnlineStoreSaleOrderEntity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OnlineStoreSaleOrderEntity _item;
          _item = new OnlineStoreSaleOrderEntity();
          // id is read with getInt even though the insert binds it with bindLong.
          _item.setId(_cursor.getInt(_cursorIndexOfId));
          _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          // Each nullable text column is read as null when it holds NULL, and each date column
          // goes through the same converter that wrote it.
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(DateConverterYMD.toDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _item.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_2));
          _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfOrderProductList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfOrderProductList);
          }
          _item.setOrderProductList(_tmp_3);
          _item.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfOrgName);
          }
          _item.setOrgName(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSaleOrderNumber);
          }
          _item.setSaleOrderNumber(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_6));
          _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomSaleOrder)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUniqueKeyEcomSaleOrder);
          }
          _item.setUniqueKeyEcomSaleOrder(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfDefaultFormFields)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfDefaultFormFields);
          }
          _item.setDefaultFormFields(_tmp_8);
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCustomFormFields)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCustomFormFields);
          }
          _item.setCustomFormFields(_tmp_9);
          _result.add(_item);
        }
        // Reached only when mapping succeeded for every row; an exception in a setter or converter
        // leaves the transaction unmarked.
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
   * Finds one order by org and unique key. Returns the first matching row, or null when there is
   * none. A null key never matches, so it always gives null.
   */
  @Override
  public OnlineStoreSaleOrderEntity findByOrgIdAndUniqueKey(final String uniqueKey,
      final long orgId) {
    // orgId is parameter 1 and the key is parameter 2, which is the reverse of the method's
    // argument order.
    final String _sql = "SELECT * FROM OnlineStoreSaleOrderEntity WHERE orgId=? AND uniqueKeyEcomSaleOrder = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrderProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderProductList");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyEcomSaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomSaleOrder");
      final int _cursorIndexOfDefaultFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFormFields");
      final int _cursorIndexOfCustomFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormFields");
      final OnlineStoreSaleOrderEntity _result;
      // Only the first row is mapped, so further matches are ignored. No row gives null instead of
      // an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new OnlineStoreSaleOrderEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_2));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOrderProductList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOrderProductList);
        }
        _result.setOrderProductList(_tmp_3);
        _result.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSaleOrderNumber);
        }
        _result.setSaleOrderNumber(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_6));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomSaleOrder)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUniqueKeyEcomSaleOrder);
        }
        _result.setUniqueKeyEcomSaleOrder(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDefaultFormFields)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDefaultFormFields);
        }
        _result.setDefaultFormFields(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCustomFormFields)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCustomFormFields);
        }
        _result.setCustomFormFields(_tmp_9);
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
   * Looks up by unique key across all orgs. When several orgs hold the same key, the first row
   * SQLite returns wins. A null key returns null.
   */
  @Override
  public OnlineStoreSaleOrderEntity findByUniqueKey(final String uniqueKey) {
    // The trailing space in the SQL has no effect on the query.
    final String _sql = "SELECT * FROM OnlineStoreSaleOrderEntity WHERE uniqueKeyEcomSaleOrder = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOrderProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderProductList");
      final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyEcomSaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomSaleOrder");
      final int _cursorIndexOfDefaultFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFormFields");
      final int _cursorIndexOfCustomFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormFields");
      final OnlineStoreSaleOrderEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new OnlineStoreSaleOrderEntity();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        }
        _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_2));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfOrderProductList)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfOrderProductList);
        }
        _result.setOrderProductList(_tmp_3);
        _result.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfOrgName);
        }
        _result.setOrgName(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfSaleOrderNumber);
        }
        _result.setSaleOrderNumber(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_6));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomSaleOrder)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfUniqueKeyEcomSaleOrder);
        }
        _result.setUniqueKeyEcomSaleOrder(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfDefaultFormFields)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfDefaultFormFields);
        }
        _result.setDefaultFormFields(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCustomFormFields)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCustomFormFields);
        }
        _result.setCustomFormFields(_tmp_9);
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
   * Applies the same two filters as findByOrgIdAndUniqueKey, but binds the key first and orgId
   * second, and wraps the read in a transaction.
   */
  @Override
  public OnlineStoreSaleOrderEntity findByUniqueKeyAndOrgId(final String uniqueKey,
      final long orgId) {
    final String _sql = "SELECT * FROM OnlineStoreSaleOrderEntity WHERE uniqueKeyEcomSaleOrder=? AND orgId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfOrderProductList = CursorUtil.getColumnIndexOrThrow(_cursor, "orderProductList");
        final int _cursorIndexOfOrderStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "orderStatus");
        final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
        final int _cursorIndexOfSaleOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderNumber");
        final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfUniqueKeyEcomSaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEcomSaleOrder");
        final int _cursorIndexOfDefaultFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultFormFields");
        final int _cursorIndexOfCustomFormFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFormFields");
        final OnlineStoreSaleOrderEntity _result;
        if (_cursor.moveToFirst()) {
          _result = new OnlineStoreSaleOrderEntity();
          _result.setId(_cursor.getInt(_cursorIndexOfId));
          _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
          }
          _result.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_1));
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeviceModifiedDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
          }
          _result.setDeviceModifiedDate(DateConverterSync.toDate(_tmp_2));
          _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfOrderProductList)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfOrderProductList);
          }
          _result.setOrderProductList(_tmp_3);
          _result.setOrderStatus(_cursor.getInt(_cursorIndexOfOrderStatus));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfOrgName)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfOrgName);
          }
          _result.setOrgName(_tmp_4);
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSaleOrderNumber)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfSaleOrderNumber);
          }
          _result.setSaleOrderNumber(_tmp_5);
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
          }
          _result.setServerUpdatedTime(DateConverterSync.toDate(_tmp_6));
          _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyEcomSaleOrder)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfUniqueKeyEcomSaleOrder);
          }
          _result.setUniqueKeyEcomSaleOrder(_tmp_7);
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfDefaultFormFields)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfDefaultFormFields);
          }
          _result.setDefaultFormFields(_tmp_8);
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfCustomFormFields)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfCustomFormFields);
          }
          _result.setCustomFormFields(_tmp_9);
        } else {
          _result = null;
        }
        // The transaction is marked successful even when no row was found, since it only wraps a
        // read.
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
   * Builds a LiveData list of one org's orders filtered by enable, status and an optional
   * createdDate range, newest first. Room refreshes the list whenever the table changes.
   */
  @Override
  public LiveData<List<OnlineStoreSaleOrderEntity>> getFilteredOrdersLive(final int enableSend,
      final int orderStatus, final String fromDate, final String toDate, final long orgId) {
    // (?== 3 OR orderStatus=?) makes 3 mean any status, so orderStatus 3 returns every status and
    // 1 returns only rows with status 1. In the CASE, a null or empty bound on either side turns
    // the date filter off, for example fromDate "" returns all dates. Otherwise createdDate must
    // lie BETWEEN the bounds, a text comparison that includes both ends. Rows with equal
    // createdDate are ordered by deviceCreatedDate, newest first.
    final String _sql = "SELECT OSOE.saleOrderNumber ,OSOE.uniqueKeyEcomSaleOrder , OSOE.amount,OSOE.orderStatus,OSOE.orderProductList,OSOE.orgName ,OSOE.serverUpdatedTime,OSOE.defaultFormFields,OSOE.customFormFields, OSOE.createdDate, OSOE.deviceCreatedDate ,OSOE.enable,OSOE.orgId,osoe.pushFlag,OSOE.id FROM OnlineStoreSaleOrderEntity AS OSOE WHERE OSOE.orgId=? AND OSOE.enable=? AND (?== 3 OR OSOE.orderStatus=?) AND CASE WHEN ? IS NULL OR ?=''OR ? IS NULL OR ?=''THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND OSOE.createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END ORDER BY createdDate DESC , deviceCreatedDate DESC";
    // The query has 12 positional parameters. Because a ? cannot be reused, each date is bound
    // several times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    // Binding order: 1 orgId, 2 enableSend, 3 and 4 orderStatus for the any-status test and the
    // match. 5 to 8 are fromDate, fromDate, toDate, toDate for the null and empty checks, 9 and 10
    // the NOT NULL checks, and 11 and 12 the BETWEEN bounds.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, enableSend);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orderStatus);
    _argIndex = 4;
    _statement.bindLong(_argIndex, orderStatus);
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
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
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 10;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 11;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 12;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // createLiveData runs the Callable on Room's background query executor while the LiveData is
    // active, and again each time the named table is invalidated. true makes each run happen
    // inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OnlineStoreSaleOrderEntity"}, true, new Callable<List<OnlineStoreSaleOrderEntity>>() {
      @Override
      public List<OnlineStoreSaleOrderEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are read by position, matching the SELECT list: 0 is saleOrderNumber and 14
            // is id. Reordering the SELECT means changing these indexes. deviceModifiedDate is not
            // selected, so that field keeps whatever the no-argument constructor gives it.
            final List<OnlineStoreSaleOrderEntity> _result = new ArrayList<OnlineStoreSaleOrderEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OnlineStoreSaleOrderEntity _item;
              _item = new OnlineStoreSaleOrderEntity();
              final String _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              _item.setSaleOrderNumber(_tmp);
              final String _tmp_1;
              if (_cursor.isNull(1)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(1);
              }
              _item.setUniqueKeyEcomSaleOrder(_tmp_1);
              _item.setAmount(_cursor.getDouble(2));
              _item.setOrderStatus(_cursor.getInt(3));
              final String _tmp_2;
              if (_cursor.isNull(4)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(4);
              }
              _item.setOrderProductList(_tmp_2);
              final String _tmp_3;
              if (_cursor.isNull(5)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(5);
              }
              _item.setOrgName(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(6)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(6);
              }
              _item.setServerUpdatedTime(DateConverterSync.toDate(_tmp_4));
              final String _tmp_5;
              if (_cursor.isNull(7)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(7);
              }
              _item.setDefaultFormFields(_tmp_5);
              final String _tmp_6;
              if (_cursor.isNull(8)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(8);
              }
              _item.setCustomFormFields(_tmp_6);
              final String _tmp_7;
              if (_cursor.isNull(9)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(9);
              }
              _item.setCreatedDate(DateConverterYMD.toDate(_tmp_7));
              final String _tmp_8;
              if (_cursor.isNull(10)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(10);
              }
              _item.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_tmp_8));
              _item.setEnable(_cursor.getInt(11));
              _item.setOrgId(_cursor.getLong(12));
              _item.setPushFlag(_cursor.getInt(13));
              _item.setId(_cursor.getInt(14));
              _result.add(_item);
            }
            // The read is marked successful only once every row is mapped. The query object is not
            // released here, because the next run reuses it.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Every re-run reuses the same bound query, so it returns to the pool only when this
      // Callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no type converter instances supplied at runtime. The date
   * conversions are called as static methods on their converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Lists the unique key of every row in one org, with NULL keys kept as null entries, and
   * releases the cursor and query in finally.
   */
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyEcomSaleOrder FROM OnlineStoreSaleOrderEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets pushFlag to 2 on the listed keys, limited to rows of one org.
   */
  @Override
  public void markPendingForPush(final List<String> uniqueKeys, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE OnlineStoreSaleOrderEntity SET pushFlag = 2 WHERE uniqueKeyEcomSaleOrder IN (");
    // uniqueKeys must not be null, because size() and the loop use it directly. An empty list
    // gives IN (), which matches no row.
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // orgId is bound at the index right after the last key. Keys [a, b] take 1 and 2, and orgId
    // takes 3.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
