/*
 * Implements BalanceSheetCategoryDao on Room for two tables: categories, and children that point
 * at a category through uniqueKeyFKSubCategory. Writes run through insertion adapters or compiled
 * statements inside a database transaction. Reads open a cursor, map each row into an entity or a
 * string, then close the cursor and release the pooled query in a finally block. Dates cross the
 * database boundary as strings through the DateConverter classes. Every statement filters by
 * orgId, and the one LiveData read reruns its query whenever either table changes.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.BalanceSheetCategoryEntity;
import com.cydanex.bookkeeping.database.entities.BalanceSheetSubCategoryChildEntity;
import com.cydanex.bookkeeping.models.BalanceSheetSubCategoryChildModel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the balance sheet's categories (BalanceSheetCategoryEntity) and the accounts or
 * sub-categories placed under them (BalanceSheetSubCategoryChildEntity).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BalanceSheetCategoryDao_Impl implements BalanceSheetCategoryDao {
  // The database every statement runs against. It also supplies the transactions and the
  // invalidation tracker that drives the LiveData query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertCategories for every batch.
  private final EntityInsertionAdapter<BalanceSheetCategoryEntity> __insertionAdapterOfBalanceSheetCategoryEntity;

  // Built once and reused by insertSubCategories.
  private final EntityInsertionAdapter<BalanceSheetSubCategoryChildEntity> __insertionAdapterOfBalanceSheetSubCategoryChildEntity;

  // Only sets up the two insertion adapters; no SQL runs until a method is called.
  public BalanceSheetCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceSheetCategoryEntity = new EntityInsertionAdapter<BalanceSheetCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key conflicts with a stored one replace it instead
        // of failing. nullif(?, 0) binds NULL in place of a categoryId of 0, which lets SQLite
        // choose the id for an entity that has none yet. A non-zero categoryId such as 7 is
        // written as given.
        return "INSERT OR REPLACE INTO `BalanceSheetCategoryEntity` (`categoryId`,`orgId`,`uniqueKeyCategory`,`nameOfCategory`,`parentType`,`categoryType`,`categorySequence`,`enable`,`pushFlag`,`isDefault`,`deviceCreateDate`,`serverUpdatedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceSheetCategoryEntity value) {
        // Bind positions 1 to 12 follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both together.
        stmt.bindLong(1, value.getCategoryId());
        stmt.bindLong(2, value.getOrgId());
        // A null string has to go through bindNull, because the platform's bindString rejects
        // null.
        if (value.getUniqueKeyCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyCategory());
        }
        if (value.getNameOfCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameOfCategory());
        }
        stmt.bindLong(5, value.getParentType());
        stmt.bindLong(6, value.getCategoryType());
        stmt.bindLong(7, value.getCategorySequence());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        stmt.bindLong(10, value.getIsDefault());
        // deviceCreateDate is written with the YMDHSMS converter and serverUpdatedTime with the
        // Sync converter, and getCategoriesByUniqueKeys parses them back with the same pair. If a
        // converter returns null, the column is bound as NULL.
        final String _tmpDeviceCreateDate = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmpDeviceCreateDate == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpDeviceCreateDate);
        }
        final String _tmpServerUpdatedTime = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmpServerUpdatedTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpServerUpdatedTime);
        }
      }
    };
    this.__insertionAdapterOfBalanceSheetSubCategoryChildEntity = new EntityInsertionAdapter<BalanceSheetSubCategoryChildEntity>(__db) {
      @Override
      public String createQuery() {
        // Same replace-on-conflict and nullif handling as the category adapter, applied here to
        // id, so an entity with id 0 gets an id chosen by SQLite.
        return "INSERT OR REPLACE INTO `BalanceSheetSubCategoryChildEntity` (`id`,`uniqueKeySubCategoryChild`,`uniqueKeyFKSubCategory`,`defaultUniqueKeyFKSubCategory`,`nameOfSubCategoryChild`,`subCategoryType`,`pushFlag`,`orgId`,`childType`,`parentType`,`deviceCreateDate`,`serverUpdatedTime`,`enable`,`mainCategoryType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceSheetSubCategoryChildEntity value) {
        // Fourteen positions in the same order as the column list above. enable and
        // mainCategoryType come last, after the two dates.
        stmt.bindLong(1, value.getId());
        if (value.getUniqueKeySubCategoryChild() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeySubCategoryChild());
        }
        if (value.getUniqueKeyFKSubCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyFKSubCategory());
        }
        if (value.getDefaultUniqueKeyFKSubCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDefaultUniqueKeyFKSubCategory());
        }
        if (value.getNameOfSubCategoryChild() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameOfSubCategoryChild());
        }
        // subCategoryType is bound as a long, and getSubCategoryChild reads it back with getLong.
        stmt.bindLong(6, value.getSubCategoryType());
        stmt.bindLong(7, value.getPushFlag());
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getChildType());
        stmt.bindLong(10, value.getParentType());
        final String _tmpDeviceCreateDate = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmpDeviceCreateDate == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpDeviceCreateDate);
        }
        final String _tmpServerUpdatedTime = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmpServerUpdatedTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmpServerUpdatedTime);
        }
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getMainCategoryType());
      }
    };
  }

  // Counts one organization's category rows. COUNT(*) always yields exactly one row, so the 0
  // branch only covers a cursor with no rows at all.
  @Override
  public int countCategories(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM BalanceSheetCategoryEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);

    // Room throws here if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, which is why it is
    // closed in the finally block. The null means this query takes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the query object back to Room's pool, so it must not be touched after this
      // point.
      _statement.release();
    }
  }

  // Same counting as countCategories, over the children table.
  @Override
  public int countSubCategories(final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM BalanceSheetSubCategoryChildEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);

    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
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

  // Inserts the whole list in one transaction. If any row throws, endTransaction runs without
  // setTransactionSuccessful, and every row of the batch is rolled back.
  @Override
  public void insertCategories(final List<BalanceSheetCategoryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalanceSheetCategoryEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as insertCategories, for children.
  @Override
  public void insertSubCategories(final List<BalanceSheetSubCategoryChildEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBalanceSheetSubCategoryChildEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every category of the organization in one statement. The children table is untouched;
  // deleteSubCategories clears it separately.
  @Override
  public void deleteCategories(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM BalanceSheetCategoryEntity WHERE orgId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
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

  @Override
  public void deleteSubCategories(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM BalanceSheetSubCategoryChildEntity WHERE orgId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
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

  // Keys come back in whatever order SQLite yields them, since there is no ORDER BY, and a NULL
  // key becomes a null list entry.
  @Override
  public List<String> getUniqueKeys(final int parentType, final long orgId) {
    final String _sql = "SELECT uniqueKeyCategory FROM BalanceSheetCategoryEntity WHERE parentType = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentType);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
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

  // Builds the IN list to match the input size. For three keys the SQL ends in IN (?,?,?) AND
  // orgId = ?, with the keys bound at positions 1 to 3 and orgId at 4. Duplicate keys still return
  // each matching row once, and an empty list gives IN (), which SQLite treats as matching
  // nothing. The key count plus one has to stay within SQLite's limit on bound parameters.
  @Override
  public List<BalanceSheetCategoryEntity> getCategoriesByUniqueKeys(final List<String> uniqueKeys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM BalanceSheetCategoryEntity WHERE uniqueKeyCategory IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(") AND orgId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    for (String _item : uniqueKeys) {
      // A null key is bound as NULL, which never equals a stored value inside IN, so it adds no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // orgId always takes the last position, after all the keys.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails at once if a column is missing, so SELECT * has to keep
      // returning every entity column.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyCategory");
      final int _cursorIndexOfNameOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfCategory");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
      final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
      final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndexOrThrow(_cursor, "categorySequence");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final List<BalanceSheetCategoryEntity> _result = new ArrayList<BalanceSheetCategoryEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BalanceSheetCategoryEntity _item = new BalanceSheetCategoryEntity();
        _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        // Text columns are checked with isNull first, so a NULL stays null instead of becoming a
        // string. The numeric getters read a NULL column as 0.
        _item.setUniqueKeyCategory(_cursor.isNull(_cursorIndexOfUniqueKeyCategory) ? null : _cursor.getString(_cursorIndexOfUniqueKeyCategory));
        _item.setNameOfCategory(_cursor.isNull(_cursorIndexOfNameOfCategory) ? null : _cursor.getString(_cursorIndexOfNameOfCategory));
        _item.setParentType(_cursor.getInt(_cursorIndexOfParentType));
        _item.setCategoryType(_cursor.getInt(_cursorIndexOfCategoryType));
        _item.setCategorySequence(_cursor.getInt(_cursorIndexOfCategorySequence));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerUpdatedTime(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerUpdatedTime) ? null : _cursor.getString(_cursorIndexOfServerUpdatedTime)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes one category by key. Only the category row goes; children whose uniqueKeyFKSubCategory
  // holds this key keep it. Moving them is a separate step through getChildKeysOfCategory and
  // updateCategoryOfChild.
  @Override
  public void deleteCategory(final String uniqueKeyCategory, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM BalanceSheetCategoryEntity WHERE uniqueKeyCategory = ? AND orgId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    // A null key binds NULL, and = NULL is never true in SQL, so in that case nothing is deleted.
    if (uniqueKeyCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyCategory);
    }
    _argIndex++;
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

  // Returns the first matching child, or null when none matches. LIMIT 1 keeps the result to a
  // single row even if a key repeats.
  @Override
  public BalanceSheetSubCategoryChildEntity getSubCategoryChild(final String uniqueKeySubCategoryChild, final long orgId) {
    final String _sql = "SELECT * FROM BalanceSheetSubCategoryChildEntity WHERE uniqueKeySubCategoryChild = ? AND orgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeySubCategoryChild == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySubCategoryChild);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniqueKeySubCategoryChild = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySubCategoryChild");
      final int _cursorIndexOfUniqueKeyFKSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSubCategory");
      final int _cursorIndexOfDefaultUniqueKeyFKSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultUniqueKeyFKSubCategory");
      final int _cursorIndexOfNameOfSubCategoryChild = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfSubCategoryChild");
      final int _cursorIndexOfSubCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryType");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfChildType = CursorUtil.getColumnIndexOrThrow(_cursor, "childType");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfMainCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "mainCategoryType");
      final BalanceSheetSubCategoryChildEntity _result;
      // moveToFirst is false on an empty result, which is how the null return comes about.
      if (_cursor.moveToFirst()) {
        final BalanceSheetSubCategoryChildEntity _item = new BalanceSheetSubCategoryChildEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setUniqueKeySubCategoryChild(_cursor.isNull(_cursorIndexOfUniqueKeySubCategoryChild) ? null : _cursor.getString(_cursorIndexOfUniqueKeySubCategoryChild));
        _item.setUniqueKeyFKSubCategory(_cursor.isNull(_cursorIndexOfUniqueKeyFKSubCategory) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKSubCategory));
        _item.setDefaultUniqueKeyFKSubCategory(_cursor.isNull(_cursorIndexOfDefaultUniqueKeyFKSubCategory) ? null : _cursor.getString(_cursorIndexOfDefaultUniqueKeyFKSubCategory));
        _item.setNameOfSubCategoryChild(_cursor.isNull(_cursorIndexOfNameOfSubCategoryChild) ? null : _cursor.getString(_cursorIndexOfNameOfSubCategoryChild));
        _item.setSubCategoryType(_cursor.getLong(_cursorIndexOfSubCategoryType));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setChildType(_cursor.getInt(_cursorIndexOfChildType));
        _item.setParentType(_cursor.getInt(_cursorIndexOfParentType));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerUpdatedTime(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerUpdatedTime) ? null : _cursor.getString(_cursorIndexOfServerUpdatedTime)));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setMainCategoryType(_cursor.getInt(_cursorIndexOfMainCategoryType));
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Works as an existence check, since the query selects the same key it filters on. Passing K
  // returns K when a category with key K exists for the organization, and null when none does or
  // when the argument is null.
  @Override
  public String getUniqueKeySubCategory(final String uniqueKeyFKSubCategory, final long orgId) {
    final String _sql = "SELECT uniqueKeyCategory FROM BalanceSheetCategoryEntity WHERE uniqueKeyCategory = ? AND orgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyFKSubCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKSubCategory);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the keys of the children filed under one category, matched by their
  // uniqueKeyFKSubCategory.
  @Override
  public List<String> getChildKeysOfCategory(final String uniqueKeyCategory, final long orgId) {
    final String _sql = "SELECT uniqueKeySubCategoryChild FROM BalanceSheetSubCategoryChildEntity WHERE uniqueKeyFKSubCategory = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyCategory);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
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

  // Moves one child to another category and sets its pushFlag to 2 in the same UPDATE, the same
  // value markPendingForPush and markSubCategoryPendingForPush write. The new category key comes
  // first and the child key second.
  @Override
  public void updateCategoryOfChild(final String uniqueKeyCategory, final String uniqueKeySubCategoryChild, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "UPDATE BalanceSheetSubCategoryChildEntity SET uniqueKeyFKSubCategory = ?, pushFlag = 2 WHERE uniqueKeySubCategoryChild = ? AND orgId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeyCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyCategory);
    }
    _argIndex++;
    if (uniqueKeySubCategoryChild == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeySubCategoryChild);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.beginTransaction();
    try {
      // A child key with no row updates nothing, and the affected count is discarded, so the
      // caller cannot tell whether the child existed.
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every category key of the organization whatever its parentType, unlike getUniqueKeys.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyCategory FROM BalanceSheetCategoryEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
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

  // Returns every child key of the organization, in no fixed order.
  @Override
  public List<String> getSubCategoryUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeySubCategoryChild FROM BalanceSheetSubCategoryChildEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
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

  // Sets pushFlag to 2 on each listed category of the organization, building the IN list as
  // getCategoriesByUniqueKeys does. Keys without a row are skipped without error, and an empty
  // list updates nothing.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE BalanceSheetCategoryEntity SET pushFlag = 2 WHERE uniqueKeyCategory IN (");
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

  // Same marking as markPendingForPush, for the children table, keyed by
  // uniqueKeySubCategoryChild.
  @Override
  public void markSubCategoryPendingForPush(final List<String> uniqueKeys, final long orgId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE BalanceSheetSubCategoryChildEntity SET pushFlag = 2 WHERE uniqueKeySubCategoryChild IN (");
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

  // Returns a LiveData instead of a list. The query runs off the calling thread while the LiveData
  // is observed, and runs again whenever either table named below changes.
  @Override
  public LiveData<List<BalanceSheetSubCategoryChildModel>> getSubCategoryChildModels(final long orgId, final int parentType) {
    // The LEFT JOIN keeps categories that have no children, and their categoryWiseChild is then
    // NULL. GROUP BY gives one row per category key, and group_concat joins the child names with a
    // comma and space. For example, children Cash and Bank give Cash, Bank, though SQLite does not
    // fix the order of the names. The join also requires the orgIds to match, and rows come back
    // in categorySequence order.
    final String _sql = "SELECT BC.categoryId, BC.orgId, BC.uniqueKeyCategory, BC.nameOfCategory, BC.parentType, BC.categoryType, BC.categorySequence, BC.enable, BC.pushFlag, BC.isDefault, BC.deviceCreateDate, BC.serverUpdatedTime, group_concat(SC.nameOfSubCategoryChild, ', ') AS categoryWiseChild FROM BalanceSheetCategoryEntity AS BC LEFT JOIN BalanceSheetSubCategoryChildEntity AS SC ON SC.uniqueKeyFKSubCategory = BC.uniqueKeyCategory AND SC.orgId = BC.orgId WHERE BC.orgId = ? AND BC.parentType = ? GROUP BY BC.uniqueKeyCategory ORDER BY BC.categorySequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId is bound first and parentType second, matching the order of the WHERE clause.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    _statement.bindLong(_argIndex, parentType);
    _argIndex++;
    // The false flag means the Callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BalanceSheetCategoryEntity", "BalanceSheetSubCategoryChildEntity"}, false, new Callable<List<BalanceSheetSubCategoryChildModel>>() {
      @Override
      public List<BalanceSheetSubCategoryChildModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndex returns -1 for a column the query does not select.
          // defaultUniqueKeyFKSubCategory, uniqueKeyFkSubCategoryChild and amount are not in the
          // SELECT, so their setters are skipped and those fields keep the model's defaults.
          final int _cursorIndexOfDefaultUniqueKeyFKSubCategory = CursorUtil.getColumnIndex(_cursor, "defaultUniqueKeyFKSubCategory");
          final int _cursorIndexOfUniqueKeyCategory = CursorUtil.getColumnIndex(_cursor, "uniqueKeyCategory");
          final int _cursorIndexOfCategoryWiseChild = CursorUtil.getColumnIndex(_cursor, "categoryWiseChild");
          final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
          final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndex(_cursor, "serverUpdatedTime");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
          final int _cursorIndexOfUniqueKeyFkSubCategoryChild = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFkSubCategoryChild");
          final int _cursorIndexOfNameOfCategory = CursorUtil.getColumnIndex(_cursor, "nameOfCategory");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndex(_cursor, "isDefault");
          final int _cursorIndexOfParentType = CursorUtil.getColumnIndex(_cursor, "parentType");
          final int _cursorIndexOfCategorySequence = CursorUtil.getColumnIndex(_cursor, "categorySequence");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndex(_cursor, "categoryType");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndex(_cursor, "categoryId");
          final List<BalanceSheetSubCategoryChildModel> _result = new ArrayList<BalanceSheetSubCategoryChildModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BalanceSheetSubCategoryChildModel _item = new BalanceSheetSubCategoryChildModel();
            if (_cursorIndexOfDefaultUniqueKeyFKSubCategory != -1) {
              _item.setDefaultUniqueKeyFKSubCategory(_cursor.isNull(_cursorIndexOfDefaultUniqueKeyFKSubCategory) ? null : _cursor.getString(_cursorIndexOfDefaultUniqueKeyFKSubCategory));
            }
            if (_cursorIndexOfUniqueKeyCategory != -1) {
              _item.setUniqueKeyCategory(_cursor.isNull(_cursorIndexOfUniqueKeyCategory) ? null : _cursor.getString(_cursorIndexOfUniqueKeyCategory));
            }
            if (_cursorIndexOfCategoryWiseChild != -1) {
              _item.setCategoryWiseChild(_cursor.isNull(_cursorIndexOfCategoryWiseChild) ? null : _cursor.getString(_cursorIndexOfCategoryWiseChild));
            }
            if (_cursorIndexOfDeviceCreateDate != -1) {
              _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
            }
            if (_cursorIndexOfServerUpdatedTime != -1) {
              _item.setServerUpdatedTime(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfServerUpdatedTime) ? null : _cursor.getString(_cursorIndexOfServerUpdatedTime)));
            }
            if (_cursorIndexOfPushFlag != -1) {
              _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            }
            if (_cursorIndexOfUniqueKeyFkSubCategoryChild != -1) {
              _item.setUniqueKeyFkSubCategoryChild(_cursor.isNull(_cursorIndexOfUniqueKeyFkSubCategoryChild) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFkSubCategoryChild));
            }
            if (_cursorIndexOfNameOfCategory != -1) {
              _item.setNameOfCategory(_cursor.isNull(_cursorIndexOfNameOfCategory) ? null : _cursor.getString(_cursorIndexOfNameOfCategory));
            }
            if (_cursorIndexOfOrgId != -1) {
              _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            }
            if (_cursorIndexOfIsDefault != -1) {
              _item.setIsDefault(_cursor.getInt(_cursorIndexOfIsDefault));
            }
            if (_cursorIndexOfParentType != -1) {
              _item.setParentType(_cursor.getInt(_cursorIndexOfParentType));
            }
            if (_cursorIndexOfCategorySequence != -1) {
              _item.setCategorySequence(_cursor.getInt(_cursorIndexOfCategorySequence));
            }
            if (_cursorIndexOfCategoryType != -1) {
              _item.setCategoryType(_cursor.getInt(_cursorIndexOfCategoryType));
            }
            if (_cursorIndexOfEnable != -1) {
              _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            }
            if (_cursorIndexOfAmount != -1) {
              _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            }
            if (_cursorIndexOfCategoryId != -1) {
              _item.setCategoryId(_cursor.getLong(_cursorIndexOfCategoryId));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of call reuses the same statement, so it cannot be released after a single
      // query. Each run closes only its cursor, and the statement is released when the Callable is
      // finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
