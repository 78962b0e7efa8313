/*
 * Maps OrganizationEntity objects to and from the OrganizationEntity SQLite table through Room. On
 * the way in, each field is bound to a fixed parameter position; on the way out, columns are read
 * by name. Whole-row writes go through two adapters built once in the constructor. Narrower column
 * updates go through shared prepared statements that each call acquires, binds and releases. Reads
 * either run a cursor at once or wrap one in LiveData that reruns when the table changes. Every
 * write runs in its own transaction, and pushFlag is set to 2 by the pin update and to 3 by both
 * sync-status updates, while the pending lookup matches only 0, 1 or 2.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.OrganizationEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements OrganizationDao against a single RoomDatabase. Every adapter and shared statement is
 * tied to that database in the constructor, so one instance serves exactly one database.
 */
@SuppressWarnings("unchecked")
public final class OrganizationDao_Impl implements OrganizationDao {
  /**
   * Database that every query and transaction runs against. It also supplies the invalidation
   * tracker behind the two LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the 20-parameter binder. insertOrganization is its only caller in
   * this class.
   */
  private final EntityInsertionAdapter<OrganizationEntity> __insertionAdapterOfOrganizationEntity;

  /**
   * Holds the whole-row UPDATE keyed by defaultOrganisationId. It is used only by
   * updateOrganization(OrganizationEntity).
   */
  private final EntityDeletionOrUpdateAdapter<OrganizationEntity> __updateAdapterOfOrganizationEntity;

  /**
   * Compiled once and reused across calls to updateOrganization(long, String). acquire hands out
   * the cached statement and release gives it back, so each acquire needs a matching release.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganization;

  /**
   * Reusable statement for updateOrganizationPinDetails. Its SQL fixes pushFlag itself, so callers
   * supply only pin, hint and orgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganizationPinDetails;

  /**
   * Reusable statement for the two-argument updateOrganisationSyncStatus, which also stamps
   * serverModifiedDate.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationSyncStatus;

  /**
   * Reusable statement for the one-argument updateOrganisationSyncStatus. The _1 suffix only keeps
   * it apart from the dated version's field.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationSyncStatus_1;

  /**
   * Builds the adapters and shared statements up front, but no SQL is compiled here. Each
   * createQuery runs only when its statement is first needed.
   */
  public OrganizationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter: binds all 20 columns of an entity in the order listed in createQuery.
    this.__insertionAdapterOfOrganizationEntity = new EntityInsertionAdapter<OrganizationEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a defaultOrganisationId of 0 into NULL. When that column is the
        // table's integer primary key, SQLite then chooses a fresh key. OR REPLACE deletes any row
        // that clashes on a unique constraint before writing the new one, so re-inserting a known
        // key overwrites instead of failing.
        return "INSERT OR REPLACE INTO `OrganizationEntity` (`defaultOrganisationId`,`orgId`,`organizationName`,`personName`,`address`,`email`,`contactNo`,`imagePath`,`registeredEMail`,`userId`,`createdDate`,`deviceModifiedDate`,`serverModifiedDate`,`businessId`,`websiteLink`,`logoPath`,`signPath`,`pin`,`hint`,`pushFlag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Positions must match the column order in createQuery above. Adding or moving a column
        // means editing the SQL and both binders, since the update binder repeats this same list.
        // Primitive fields are bound directly and need no null check.
        stmt.bindLong(1, value.getDefaultOrganisationId());
        stmt.bindLong(2, value.getOrgId());
        // Each String field is bound as NULL when absent, because bindString does not accept null.
        if (value.getOrganizationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrganizationName());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNo());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImagePath());
        }
        if (value.getRegisteredEMail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegisteredEMail());
        }
        // userId is a primitive, so it is always written as a number and never NULL.
        stmt.bindLong(10, value.getUserId());
        final String _tmp;
        // createdDate is turned into text by DateConverterYMD, and a null result is stored as
        // NULL. Every read below decodes this column with the same converter, so the two must stay
        // paired.
        _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        // deviceModifiedDate uses DateConverterYMDHSMS rather than the createdDate converter. Each
        // date column keeps its own converter on both write and read.
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        // serverModifiedDate goes through DateConverterSync. This is the same converter
        // updateOrganisationSyncStatus uses when it writes this column directly.
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessId());
        }
        if (value.getWebsiteLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebsiteLink());
        }
        if (value.getLogoPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLogoPath());
        }
        if (value.getSignPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSignPath());
        }
        if (value.getPin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPin());
        }
        if (value.getHint() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHint());
        }
        // pushFlag is written exactly as the entity carries it. Inserting does not reset it, so
        // the caller decides whether the row counts as pending for
        // getNewOrganizationEntityByPushFlag.
        stmt.bindLong(20, value.getPushFlag());
      }
    };
    // Update adapter: rewrites every column of the row whose defaultOrganisationId matches the
    // entity's.
    this.__updateAdapterOfOrganizationEntity = new EntityDeletionOrUpdateAdapter<OrganizationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception instead of
        // replacing rows. The key appears both in SET and in WHERE, so it is rewritten to its own
        // value.
        return "UPDATE OR ABORT `OrganizationEntity` SET `defaultOrganisationId` = ?,`orgId` = ?,`organizationName` = ?,`personName` = ?,`address` = ?,`email` = ?,`contactNo` = ?,`imagePath` = ?,`registeredEMail` = ?,`userId` = ?,`createdDate` = ?,`deviceModifiedDate` = ?,`serverModifiedDate` = ?,`businessId` = ?,`websiteLink` = ?,`logoPath` = ?,`signPath` = ?,`pin` = ?,`hint` = ?,`pushFlag` = ? WHERE `defaultOrganisationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrganizationEntity value) {
        // Parameters 1 to 20 repeat the insert binder's order exactly. Only parameter 21, added at
        // the end, is new.
        stmt.bindLong(1, value.getDefaultOrganisationId());
        stmt.bindLong(2, value.getOrgId());
        if (value.getOrganizationName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrganizationName());
        }
        if (value.getPersonName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPersonName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactNo());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImagePath());
        }
        if (value.getRegisteredEMail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRegisteredEMail());
        }
        stmt.bindLong(10, value.getUserId());
        final String _tmp;
        _tmp = DateConverterYMD.toStringDate(value.getCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        if (value.getBusinessId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBusinessId());
        }
        if (value.getWebsiteLink() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getWebsiteLink());
        }
        if (value.getLogoPath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLogoPath());
        }
        if (value.getSignPath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSignPath());
        }
        if (value.getPin() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPin());
        }
        if (value.getHint() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHint());
        }
        stmt.bindLong(20, value.getPushFlag());
        // Parameter 21 feeds the WHERE clause. If no stored row has this defaultOrganisationId,
        // nothing changes and handle reports 0.
        stmt.bindLong(21, value.getDefaultOrganisationId());
      }
    };
    // Renames by orgId, not by defaultOrganisationId, so every row sharing that orgId gets the new
    // name.
    this.__preparedStmtOfUpdateOrganization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrganizationEntity SET organizationName = ? WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganizationPinDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag is forced to 2 whatever its previous value, including 3. This makes the row
        // match getNewOrganizationEntityByPushFlag again.
        final String _query = "UPDATE OrganizationEntity SET pin = ?, hint = ?, pushFlag = 2 WHERE orgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes pushFlag 3 and serverModifiedDate together for every row with that orgId. The
        // date goes through DateConverterSync here.
        final String _query = "UPDATE OrganizationEntity SET pushFlag = 3, serverModifiedDate =? WHERE orgId =?";
        return _query;
      }
    };
    // The SQL below changes only pushFlag and leaves serverModifiedDate holding whatever it had
    // before.
    this.__preparedStmtOfUpdateOrganisationSyncStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE OrganizationEntity SET pushFlag = 3 WHERE orgId =?";
        return _query;
      }
    };
  }

  @Override
  public long insertOrganization(final OrganizationEntity organisation) {
    // Throws if called inside a suspending transaction, since this blocking call would run outside
    // it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row just written. Under OR REPLACE that holds both when a new row
      // was added and when an old one was swapped out.
      long _result = __insertionAdapterOfOrganizationEntity.insertAndReturnId(organisation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. An exception from the insert
      // skips that call, so the write is rolled back and the exception reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public int updateOrganization(final OrganizationEntity organisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the entity and runs the UPDATE, returning its affected-row count. The running
      // total has a single term here.
      _total += __updateAdapterOfOrganizationEntity.handle(organisation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrganization(final long id, final String Name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganization.acquire();
    int _argIndex = 1;
    // A null name clears the column to NULL rather than being skipped.
    if (Name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is dropped, so callers cannot tell whether any row had that orgId.
      // An orgId with no rows simply commits an empty change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the cached statement is returned even after an exception. Otherwise
      // the next acquire would find it still in use and compile a fresh one.
      __preparedStmtOfUpdateOrganization.release(_stmt);
    }
  }

  @Override
  public void updateOrganizationPinDetails(final long id, final String pin, final String hint) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganizationPinDetails.acquire();
    int _argIndex = 1;
    // Slot 1 is pin and slot 2 is hint, matching the order in the SQL. Swapping them would
    // silently store each value in the other column.
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    _argIndex = 2;
    if (hint == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, hint);
    }
    _argIndex = 3;
    // orgId goes last because the WHERE clause follows both SET parameters.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganizationPinDetails.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationSyncStatus(final long id, final Date currentTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // A null currentTime, or a null result from the converter, stores NULL in serverModifiedDate.
    // Because reads decode this column with the same converter, the stored value round-trips
    // through the entity queries.
    _tmp = DateConverterSync.toStringDate(currentTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationSyncStatus(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationSyncStatus_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationSyncStatus_1.release(_stmt);
    }
  }

  @Override
  public OrganizationEntity getOrganizationEntityById(final long OrganizationModelId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ?";
    // Takes a pooled query object with one argument slot. The finally block releases it back to
    // the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, OrganizationModelId);
    __db.assertNotSuspendingTransaction();
    // false keeps the cursor as returned without copying it into memory first, and null means no
    // cancellation signal. The query runs on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before any row is read, so SELECT * works whatever the
      // physical column order. A column missing from the table throws here instead of producing a
      // half-filled entity.
      final int _cursorIndexOfDefaultOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = CursorUtil.getColumnIndexOrThrow(_cursor, "signPath");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final OrganizationEntity _result;
      // moveToFirst returns false on an empty result, which yields null rather than an empty
      // entity.
      if(_cursor.moveToFirst()) {
        _result = new OrganizationEntity();
        // getLong reads a NULL column as 0, so an absent key or id arrives as 0, not as an error.
        _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setOrganizationName(_cursor.getString(_cursorIndexOfOrganizationName));
        _result.setPersonName(_cursor.getString(_cursorIndexOfPersonName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _result.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        _result.setRegisteredEMail(_cursor.getString(_cursorIndexOfRegisteredEMail));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp;
        // The stored text is handed to the same converter used when binding column 11. A NULL
        // column reaches the converter as null.
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setWebsiteLink(_cursor.getString(_cursorIndexOfWebsiteLink));
        _result.setLogoPath(_cursor.getString(_cursorIndexOfLogoPath));
        _result.setSignPath(_cursor.getString(_cursorIndexOfSignPath));
        _result.setPin(_cursor.getString(_cursorIndexOfPin));
        _result.setHint(_cursor.getString(_cursorIndexOfHint));
        // pushFlag is read with getInt although it is written with bindLong. The values 0 to 3
        // used in this class fit in both.
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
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
  public List<OrganizationEntity> getOrganizationEntities() {
    final String _sql = "SELECT * FROM OrganizationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = CursorUtil.getColumnIndexOrThrow(_cursor, "signPath");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      // getCount sizes the list up front. For 3 rows, the list starts with capacity 3 and needs no
      // growth.
      final List<OrganizationEntity> _result = new ArrayList<OrganizationEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // ends when it returns false.
      while(_cursor.moveToNext()) {
        final OrganizationEntity _item;
        _item = new OrganizationEntity();
        _item.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setOrganizationName(_cursor.getString(_cursorIndexOfOrganizationName));
        _item.setPersonName(_cursor.getString(_cursorIndexOfPersonName));
        _item.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _item.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _item.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _item.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        _item.setRegisteredEMail(_cursor.getString(_cursorIndexOfRegisteredEMail));
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _item.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _item.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        _item.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _item.setWebsiteLink(_cursor.getString(_cursorIndexOfWebsiteLink));
        _item.setLogoPath(_cursor.getString(_cursorIndexOfLogoPath));
        _item.setSignPath(_cursor.getString(_cursorIndexOfSignPath));
        _item.setPin(_cursor.getString(_cursorIndexOfPin));
        _item.setHint(_cursor.getString(_cursorIndexOfHint));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OrganizationEntity getOrganizationEntity() {
    final String _sql = "SELECT * FROM OrganizationEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = CursorUtil.getColumnIndexOrThrow(_cursor, "signPath");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final OrganizationEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new OrganizationEntity();
        _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setOrganizationName(_cursor.getString(_cursorIndexOfOrganizationName));
        _result.setPersonName(_cursor.getString(_cursorIndexOfPersonName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _result.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        _result.setRegisteredEMail(_cursor.getString(_cursorIndexOfRegisteredEMail));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setWebsiteLink(_cursor.getString(_cursorIndexOfWebsiteLink));
        _result.setLogoPath(_cursor.getString(_cursorIndexOfLogoPath));
        _result.setSignPath(_cursor.getString(_cursorIndexOfSignPath));
        _result.setPin(_cursor.getString(_cursorIndexOfPin));
        _result.setHint(_cursor.getString(_cursorIndexOfHint));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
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
  public LiveData<OrganizationEntity> getOrganizationEntityLiveDataById(final long OrganizationModelId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, OrganizationModelId);
    // Watches only the OrganizationEntity table. After any committed write to it, an observed
    // LiveData reruns call on Room's query executor and emits the new result. false means call
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OrganizationEntity"}, false, new Callable<OrganizationEntity>() {
      @Override
      public OrganizationEntity call() throws Exception {
        // No suspending-transaction check here, because this runs on Room's executor rather than
        // on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDefaultOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOrganisationId");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
          final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfRegisteredEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredEMail");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
          final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
          final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
          final int _cursorIndexOfWebsiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteLink");
          final int _cursorIndexOfLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPath");
          final int _cursorIndexOfSignPath = CursorUtil.getColumnIndexOrThrow(_cursor, "signPath");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final OrganizationEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new OrganizationEntity();
            _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
            _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _result.setOrganizationName(_cursor.getString(_cursorIndexOfOrganizationName));
            _result.setPersonName(_cursor.getString(_cursorIndexOfPersonName));
            _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
            _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
            _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
            _result.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
            _result.setRegisteredEMail(_cursor.getString(_cursorIndexOfRegisteredEMail));
            _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
            _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
            _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
            _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
            _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
            _result.setWebsiteLink(_cursor.getString(_cursorIndexOfWebsiteLink));
            _result.setLogoPath(_cursor.getString(_cursorIndexOfLogoPath));
            _result.setSignPath(_cursor.getString(_cursorIndexOfSignPath));
            _result.setPin(_cursor.getString(_cursorIndexOfPin));
            _result.setHint(_cursor.getString(_cursorIndexOfHint));
            _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          } else {
            // Emits null while no row has this orgId, so observers see the row disappear after
            // delete.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement must stay bound because the next invalidation
          // runs the same query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this callable is garbage collected, which
        // happens once the LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public OrganizationEntity getNewOrganizationEntityByPushFlag(final long OrganizationIdId) {
    final String _sql = "SELECT * FROM OrganizationEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, OrganizationIdId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDefaultOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultOrganisationId");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "personName");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfContactNo = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNo");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
      final int _cursorIndexOfRegisteredEMail = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredEMail");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfDeviceModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModifiedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessId");
      final int _cursorIndexOfWebsiteLink = CursorUtil.getColumnIndexOrThrow(_cursor, "websiteLink");
      final int _cursorIndexOfLogoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "logoPath");
      final int _cursorIndexOfSignPath = CursorUtil.getColumnIndexOrThrow(_cursor, "signPath");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfHint = CursorUtil.getColumnIndexOrThrow(_cursor, "hint");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final OrganizationEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new OrganizationEntity();
        _result.setDefaultOrganisationId(_cursor.getLong(_cursorIndexOfDefaultOrganisationId));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setOrganizationName(_cursor.getString(_cursorIndexOfOrganizationName));
        _result.setPersonName(_cursor.getString(_cursorIndexOfPersonName));
        _result.setAddress(_cursor.getString(_cursorIndexOfAddress));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _result.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
        _result.setRegisteredEMail(_cursor.getString(_cursorIndexOfRegisteredEMail));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreatedDate(DateConverterYMD.toDate(_tmp));
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceModifiedDate);
        _result.setDeviceModifiedDate(DateConverterYMDHSMS.toDate(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _result.setServerModifiedDate(DateConverterSync.toDate(_tmp_2));
        _result.setBusinessId(_cursor.getString(_cursorIndexOfBusinessId));
        _result.setWebsiteLink(_cursor.getString(_cursorIndexOfWebsiteLink));
        _result.setLogoPath(_cursor.getString(_cursorIndexOfLogoPath));
        _result.setSignPath(_cursor.getString(_cursorIndexOfSignPath));
        _result.setPin(_cursor.getString(_cursorIndexOfPin));
        _result.setHint(_cursor.getString(_cursorIndexOfHint));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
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
  public String getModifiedDateFromDb(final long OrganizationModelId) {
    // DESC on a text column orders by string comparison, so "latest" is correct only as far as the
    // DateConverterSync text sorts like time. SQLite puts NULLs last under DESC, so a NULL comes
    // back only if every matching row is NULL.
    final String _sql = "SELECT serverModifiedDate FROM OrganizationEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, OrganizationModelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is the single selected column, so no lookup by name is needed.
        _result = _cursor.getString(0);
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
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Compiled on each call rather than kept as a shared statement like the updates above.
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM OrganizationEntity");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStoreName(final long orgId, final String storeName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OrganizationEntity SET storeName = ? WHERE orgId = ?");
    // A null storeName clears the column to NULL.
    if (storeName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, storeName);
    }
    _stmt.bindLong(2, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<String> getStoreName(final long orgId) {
    final String _sql = "SELECT storeName FROM OrganizationEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"OrganizationEntity"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Yields null both when no row matches and when the column holds NULL. The isNull check
          // makes the NULL case explicit instead of relying on getString.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the entity LiveData above, the bound statement is returned to the pool only when
        // this callable is collected.
        _statement.release();
      }
    });
  }
}
