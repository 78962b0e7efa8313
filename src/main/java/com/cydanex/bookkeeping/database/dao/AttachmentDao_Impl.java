/*
 * Stores and reads attachment rows in the AttachmentEntity table through Room on an Android SQLite
 * database. The constructor prepares one insert adapter, one delete-by-id adapter and four
 * reusable UPDATE/DELETE statements; each write method runs its statement inside its own
 * transaction, and each read method binds its arguments, runs a SELECT * query and copies every
 * cursor row, column by column, into a new AttachmentEntity. Writes and reads must agree on column
 * names and on which date converter serves which column, because dates travel to and from the
 * table as strings. Every method runs synchronously on the calling thread and first asks Room to
 * reject the call inside a suspending transaction.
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

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unchecked-generics and deprecation warnings are muted for the whole class, so any new code added
 * here will not surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AttachmentDao_Impl implements AttachmentDao {
  // The single database that every adapter, shared statement, transaction and query in this class
  // is bound to; it is handed in once through the constructor and never replaced.
  private final RoomDatabase __db;

  // Writes all nineteen entity columns in one statement and replaces any row it conflicts with, so
  // it serves both for first inserts and for overwriting rows already present.
  private final EntityInsertionAdapter<AttachmentEntity> __insertionAdapterOfAttachmentEntity;

  // Deletes rows by primary key only; the other fields of the passed entity play no part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<AttachmentEntity> __deletionAdapterOfAttachmentEntity;

  // Reusable UPDATE that stores a Drive file id against every row with a given
  // attachmentUniqueKey; callers must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDriveUploadedFileId;

  // Same shape as the Drive statement above but writes dropBoxSyncedFileId, so the two upload
  // markers are kept and changed independently.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDropboxUploadedFileId;

  // Reusable DELETE that removes all attachments hanging off one uniqueFKeyHolder value, whatever
  // their attachmentType.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByParent;

  // Reusable UPDATE that fills in an organisation id only on rows whose orgId is still 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only wires up adapters and statement holders; a shared statement compiles its SQL the first
  // time it is acquired, so building this object issues no query against the database.
  public AttachmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one AttachmentEntity to the nineteen placeholders of the INSERT below; placeholder N in
    // the SQL must match bind index N in bind(), so adding a column means changing both in step.
    this.__insertionAdapterOfAttachmentEntity = new EntityInsertionAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an attachmentId of 0 into NULL, so an entity still carrying the
        // default 0 leaves the key for the database to assign, while a non-zero id targets that
        // exact row. OR REPLACE makes SQLite delete any existing row that clashes on a unique key
        // and insert the new one, so inserting an entity whose id already exists overwrites every
        // column of that row rather than failing.
        return "INSERT OR REPLACE INTO `AttachmentEntity` (`attachmentId`,`sequenceNo`,`fileName`,`attachmentDesc`,`sizeInKb`,`extension`,`attachmentType`,`fileType`,`attachmentPushFlag`,`fetchFlag`,`uniqueFKeyHolder`,`attachmentUniqueKey`,`orgId`,`isEnabled`,`deviceCreatedDate`,`modifiedDate`,`driveSyncedFileId`,`dropBoxSyncedFileId`,`serverModifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        // The raw id is bound even when it is 0; the nullif in the SQL, not this line, decides
        // whether it becomes a real key or NULL.
        stmt.bindLong(1, value.getAttachmentId());
        stmt.bindLong(2, value.getSequenceNo());
        // Nullable strings are checked first because binding a null Java string with bindString
        // throws; a null field is stored as SQL NULL instead and reads back as null.
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        if (value.getAttachmentDesc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAttachmentDesc());
        }
        // The size is stored as a floating value, so a fractional size such as 12.5 kilobytes
        // survives the round trip unchanged.
        stmt.bindDouble(5, value.getSizeInKb());
        if (value.getExtension() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExtension());
        }
        // Integer fields widen to long for binding; the read methods narrow them back with getInt,
        // so values beyond the int range would not survive.
        stmt.bindLong(7, value.getAttachmentType());
        stmt.bindLong(8, value.getFileType());
        stmt.bindLong(9, value.getAttachmentPushFlag());
        stmt.bindLong(10, value.getFetchFlag());
        if (value.getUniqueFKeyHolder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUniqueFKeyHolder());
        }
        if (value.getAttachmentUniqueKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAttachmentUniqueKey());
        }
        stmt.bindLong(13, value.getOrgId());
        // The boolean is stored as 1 or 0; reading treats any non-zero value as true, so a stored
        // 2 would also come back enabled.
        final int _tmp = value.isEnabled() ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final String _tmp_1;
        // The creation date goes through DateConverterYMDHSMS; the read methods decode this column
        // with the same converter, and changing either side alone would break the round trip.
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_1);
        }
        final String _tmp_2;
        // modifiedDate shares the converter of deviceCreatedDate, and a null converter result is
        // stored as NULL rather than as a string.
        _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_2);
        }
        // A null Drive id is stored as NULL, which is one of the two values
        // getAllUnSyncedDriveFile looks for, so newly inserted attachments without an id are
        // picked up as not yet uploaded to Drive.
        if (value.getDriveSyncedFileId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDriveSyncedFileId());
        }
        // Likewise a null Dropbox id lands as NULL and makes the row show up in
        // getAllUnSyncedDropBoxFile.
        if (value.getDropBoxSyncedFileId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDropBoxSyncedFileId());
        }
        final String _tmp_3;
        // serverModifiedDate uses DateConverterSync instead of DateConverterYMDHSMS, so this
        // column may hold a different string format from the two dates above; reads decode it with
        // DateConverterSync as well.
        _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_3);
        }
      }
    };
    // Used by delete and deleteAll; it matches rows by attachmentId alone.
    this.__deletionAdapterOfAttachmentEntity = new EntityDeletionOrUpdateAdapter<AttachmentEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id is not in the table, including one never inserted and still holding
        // 0, deletes nothing and raises no error.
        return "DELETE FROM `AttachmentEntity` WHERE `attachmentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        // Only the id is bound, so a stale copy of an entity with outdated fields still deletes
        // the current row with that id.
        stmt.bindLong(1, value.getAttachmentId());
      }
    };
    // Holder for the Drive update; the compiled statement is reused across calls rather than
    // rebuilt each time.
    this.__preparedStmtOfUpdateDriveUploadedFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new file id and placeholder 2 the unique key, the reverse of the
        // parameter order of updateDriveUploadedFileId. Rows are chosen by attachmentUniqueKey,
        // not attachmentId, so every row sharing that key is updated.
        final String _query = "UPDATE attachmententity SET driveSyncedFileId =? WHERE attachmentUniqueKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDropboxUploadedFileId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Mirrors the Drive SQL exactly, with the Dropbox column as the target; the same reversed
        // placeholder order applies.
        final String _query = "UPDATE attachmententity SET dropBoxSyncedFileId =? WHERE attachmentUniqueKey=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on uniqueFKeyHolder, the same column the list and signature queries filter on,
        // so it removes exactly the rows those two queries would return together for that value.
        final String _query = "DELETE FROM AttachmentEntity WHERE uniqueFKeyHolder = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause limits the change to rows still at orgId 0; for rows with orgId 0, 0
        // and 7 and a new id of 42, the result is 42, 42 and 7.
        final String _query = "UPDATE AttachmentEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // All rows go in under one transaction, so if any row fails the whole batch rolls back; an empty
  // list commits a transaction that changes nothing.
  @Override
  public void insertAll(final List<AttachmentEntity> attachmentList) {
    // Room throws here if this blocking method is called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only when setTransactionSuccessful was reached
    // first; an exception from the insert skips that call and rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentEntity.insert(attachmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row form of insertAll; it follows the same OR REPLACE and nullif rules, so passing an
  // entity with an existing id overwrites that row.
  @Override
  public void insert(final AttachmentEntity attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert adapter acquires and releases its own compiled statement internally, so no
      // explicit release is needed here.
      __insertionAdapterOfAttachmentEntity.insert(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each entity is deleted by its id inside one transaction, so either all of the listed rows go
  // or, on failure, none do.
  @Override
  public void deleteAll(final List<AttachmentEntity> attachmentList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; duplicates in the list just cause a second
      // delete that matches nothing.
      __deletionAdapterOfAttachmentEntity.handleMultiple(attachmentList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity delete by id; the finally block ends the transaction whether or not the delete
  // threw.
  @Override
  public void delete(final AttachmentEntity attachment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAttachmentEntity.handle(attachment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Records that the attachment with this unique key now has a Drive copy; once the id is
  // non-empty the row drops out of getAllUnSyncedDriveFile.
  @Override
  public void updateDriveUploadedFileId(final String attachmentUniqueKey,
      final String driveSyncedFileId) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is owned by this call until it is released in the finally block
    // below; binding starts at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDriveUploadedFileId.acquire();
    int _argIndex = 1;
    // Passing null clears the Drive id back to NULL, which makes the row count as unsynced again.
    if (driveSyncedFileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, driveSyncedFileId);
    }
    _argIndex = 2;
    // A null key is bound as NULL, and a comparison with NULL is never true in SQL, so no row is
    // updated.
    if (attachmentUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentUniqueKey);
    }
    // Arguments are bound before the transaction opens; the row count returned by
    // executeUpdateDelete is discarded, so the caller cannot tell whether any row matched the key.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction ends, and in the finally block, so
      // it is returned even when the update throws.
      __preparedStmtOfUpdateDriveUploadedFileId.release(_stmt);
    }
  }

  // Dropbox counterpart of updateDriveUploadedFileId: writing a non-empty id removes the row from
  // getAllUnSyncedDropBoxFile, while the Drive column is left untouched.
  @Override
  public void updateDropboxUploadedFileId(final String attachmentUniqueKey,
      final String dropBoxSyncedFileId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDropboxUploadedFileId.acquire();
    int _argIndex = 1;
    // Binding null or an empty string here marks the row as not uploaded to Dropbox again.
    if (dropBoxSyncedFileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dropBoxSyncedFileId);
    }
    _argIndex = 2;
    // With a key that matches no row the update quietly changes nothing.
    if (attachmentUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, attachmentUniqueKey);
    }
    // The single UPDATE still runs inside an explicit transaction, keeping the begin, mark and end
    // order shared by every write in this class.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDropboxUploadedFileId.release(_stmt);
    }
  }

  // Deletes every attachment whose uniqueFKeyHolder equals parentId, rows of attachmentType 9
  // included, in one statement.
  @Override
  public void deleteByParent(final String parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByParent.acquire();
    int _argIndex = 1;
    // A null parentId binds NULL, which matches no row, so nothing is deleted.
    if (parentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, parentId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, so the call looks the same whether it removed
      // many rows or none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByParent.release(_stmt);
    }
  }

  // Assigns newOrgId to rows that still hold 0 and leaves rows that already have another
  // organisation unchanged, so repeated calls never move rows between organisations.
  @Override
  public void updateOrganisationId(final long newOrgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // Passing 0 rewrites 0 with 0, which leaves every row as it was.
    _stmt.bindLong(_argIndex, newOrgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }

  // Returns the attachments for one uniqueFKeyHolder except those of attachmentType 9;
  // getSignatureByUniqueFKeyHolder covers exactly the type 9 rows, so the two queries together
  // return all rows for the key.
  @Override
  public List<AttachmentEntity> getAttachmentListByUniqueFKeyHolder(final String uniqueFKeyId) {
    // There is no ORDER BY, so the list order is whatever SQLite yields; sequenceNo is read into
    // each entity but does not order the result.
    final String _sql = "SELECT * FROM attachmententity WHERE uniqueFKeyHolder=? AND attachmentType != 9";
    // The query object comes from a pool with room for one argument and must be released, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, so the query matches nothing and an empty list is returned.
    if (uniqueFKeyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueFKeyId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory first, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the order of columns in
      // SELECT * does not matter; a missing column throws here instead of later inside the loop.
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The list is presized to the row count, so copying the rows does not force it to grow.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      // Each row becomes a fresh entity filled through setters, so the entity class needs a
      // no-argument constructor and a setter for every column read.
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item;
        _item = new AttachmentEntity();
        final long _tmpAttachmentId;
        // The id is read as long to match the long it was bound from on insert.
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        // getString returns null for a NULL column, so nullable text fields come back exactly as
        // they were stored.
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _item.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        // The size comes back through getDouble, the counterpart of the bindDouble used on insert.
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _item.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _item.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _item.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _item.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _item.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        // The flag is stored as an integer; the comparison on the next line turns 0 into false and
        // anything else into true.
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // Decoded with the same converter that encoded it on insert, so the Date matches what was
        // written.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _item.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        _item.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // This column is decoded with DateConverterSync, matching its encoding on insert; swapping
        // in the other converter would misread the stored string.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      // When nothing matches the caller gets an empty list, never null.
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to its pool, and both happen even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches attachments for many uniqueFKeyHolder values in one query; unlike the single-key list
  // query it has no attachmentType filter, so type 9 rows are included.
  @Override
  public List<AttachmentEntity> getAttachmentListByUniqueFKeyHolderBulk(
      final List<String> uniqueFKeyIds) {
    // The SQL is built at run time because the number of placeholders depends on the list size.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM attachmententity WHERE uniqueFKeyHolder IN (");
    // A null list throws here; an empty list yields IN (), which SQLite treats as matching
    // nothing, so the result is empty.
    final int _inputSize = uniqueFKeyIds.size();
    // appendPlaceholders writes one question mark per key separated by commas; for three keys the
    // SQL ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument slot per key and no others; three keys give three slots, bound at indices 1 to
    // 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order; a null key binds NULL, which matches no row.
    for (String _item : uniqueFKeyIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor flags as the single-key query: no in-memory copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups are done once per call; a table missing any column makes this method throw
      // before any row is read.
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Presizing uses the cursor count, which is the number of matching rows, not the number of
      // keys passed in.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      // Each table row appears at most once, so a key repeated in the input list does not
      // duplicate its rows in the result.
      while(_cursor.moveToNext()) {
        // The row variable is named _item_1 because _item is already taken by the loop over keys
        // earlier in this method.
        final AttachmentEntity _item_1;
        _item_1 = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item_1.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item_1.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _item_1.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _item_1.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item_1.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item_1.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item_1.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _item_1.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _item_1.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _item_1.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _item_1.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // Any non-zero stored value reads back as enabled.
        _tmpEnabled = _tmp != 0;
        _item_1.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item_1.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _item_1.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        _item_1.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // The server date keeps its own converter here too, unlike the two YMDHSMS dates just
        // above.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item_1);
      }
      // Rows come back in SQLite's own order, which need not follow the order of the keys passed
      // in.
      return _result;
    } finally {
      // Releasing returns the query object to Room's pool; it must not be touched after this
      // point.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one attachmentType 9 row for the key, or null when there is none.
  @Override
  public AttachmentEntity getSignatureByUniqueFKeyHolder(final String uniqueFKeyId) {
    // The filter is the exact complement of the one in getAttachmentListByUniqueFKeyHolder for the
    // same key.
    final String _sql = "SELECT * FROM attachmententity WHERE uniqueFKeyHolder=? AND attachmentType = 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL and therefore always produces a null result.
    if (uniqueFKeyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueFKeyId);
    }
    __db.assertNotSuspendingTransaction();
    // A cursor is opened even though at most one row is used; the remaining rows are ignored.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The result is declared final and assigned in exactly one branch below, either a filled
      // entity or null.
      final AttachmentEntity _result;
      // Only the first row is read; if several type 9 rows share the key, which one comes back is
      // not fixed, since there is no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _result.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _result.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _result.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _result.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _result.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _result.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _result.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _result.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _result.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _result.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _result.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // The same non-zero test as in the list queries turns the stored integer into the enabled
        // flag.
        _tmpEnabled = _tmp != 0;
        _result.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _result.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _result.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        _result.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // DateConverterSync decodes the server date, matching how insert stored it.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
      } else {
        // Callers must check for null before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are given back on every path, including the null result.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the attachments that have no Drive file id yet; updateDriveUploadedFileId with a
  // non-empty id takes a row off this list.
  @Override
  public List<AttachmentEntity> getAllUnSyncedDriveFile() {
    // Both NULL and the empty string count as not uploaded, so clearing the id with either value
    // puts the row back on this list.
    final String _sql = "SELECT * FROM attachmententity WHERE driveSyncedFileId IS NULL OR driveSyncedFileId =''";
    // The query has no arguments, so the pooled object is requested with zero slots and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Every row in the table is tested against the condition; attachmentType and isEnabled are not
    // filtered, so disabled and type 9 rows are included.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The row count can be zero, in which case an empty list is returned.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item;
        _item = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _item.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _item.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _item.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _item.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _item.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _item.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        // The Drive id read here is always NULL or empty for rows this query returns.
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _item.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        // The Dropbox id is copied as stored, so the result may mix rows already on Dropbox with
        // rows that are not.
        _item.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      // The caller gets a new list each time; changing it does not touch the table.
      return _result;
    } finally {
      // The cursor is closed in the finally block, so an exception while mapping a row does not
      // leave it open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table with no filter on type, flag or organisation, loading them all
  // into memory at once.
  @Override
  public List<AttachmentEntity> getAllAttachmentList() {
    // Same SELECT * as the other reads but with no WHERE clause, so the list grows with the whole
    // table.
    final String _sql = "SELECT * FROM attachmententity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, which waits for the entire table to be mapped.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // The capacity equals the number of rows in the whole table.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item;
        _item = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _item.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _item.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _item.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _item.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _item.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _item.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        // Stored 0 maps to false; any other integer maps to true.
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        // The YMDHSMS converter turns the stored string back into a Date, mirroring how insert
        // encoded it.
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _item.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        _item.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      // On an empty table the result is an empty list.
      return _result;
    } finally {
      // Closing the cursor here releases its window; the query object is returned to the pool just
      // after.
      _cursor.close();
      _statement.release();
    }
  }

  // Dropbox counterpart of getAllUnSyncedDriveFile: rows whose Dropbox id is NULL or empty,
  // whatever their Drive state.
  @Override
  public List<AttachmentEntity> getAllUnSyncedDropBoxFile() {
    // The Drive column plays no part here, so a row can be on this list and off the Drive list at
    // the same time.
    final String _sql = "SELECT * FROM attachmententity WHERE dropBoxSyncedFileId IS NULL OR dropBoxSyncedFileId=''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No arguments are bound; the cursor is opened straight from the fixed SQL.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAttachmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentId");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfAttachmentDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentDesc");
      final int _cursorIndexOfSizeInKb = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeInKb");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfAttachmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
      final int _cursorIndexOfAttachmentPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentPushFlag");
      final int _cursorIndexOfFetchFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "fetchFlag");
      final int _cursorIndexOfUniqueFKeyHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKeyHolder");
      final int _cursorIndexOfAttachmentUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "attachmentUniqueKey");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
      final int _cursorIndexOfDriveSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "driveSyncedFileId");
      final int _cursorIndexOfDropBoxSyncedFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropBoxSyncedFileId");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      // Presizing avoids growing the list while rows are copied.
      final List<AttachmentEntity> _result = new ArrayList<AttachmentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AttachmentEntity _item;
        _item = new AttachmentEntity();
        final long _tmpAttachmentId;
        _tmpAttachmentId = _cursor.getLong(_cursorIndexOfAttachmentId);
        _item.setAttachmentId(_tmpAttachmentId);
        final int _tmpSequenceNo;
        _tmpSequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.setSequenceNo(_tmpSequenceNo);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpAttachmentDesc;
        _tmpAttachmentDesc = _cursor.getString(_cursorIndexOfAttachmentDesc);
        _item.setAttachmentDesc(_tmpAttachmentDesc);
        final double _tmpSizeInKb;
        _tmpSizeInKb = _cursor.getDouble(_cursorIndexOfSizeInKb);
        _item.setSizeInKb(_tmpSizeInKb);
        final String _tmpExtension;
        _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        _item.setExtension(_tmpExtension);
        final int _tmpAttachmentType;
        _tmpAttachmentType = _cursor.getInt(_cursorIndexOfAttachmentType);
        _item.setAttachmentType(_tmpAttachmentType);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        final int _tmpAttachmentPushFlag;
        _tmpAttachmentPushFlag = _cursor.getInt(_cursorIndexOfAttachmentPushFlag);
        _item.setAttachmentPushFlag(_tmpAttachmentPushFlag);
        final int _tmpFetchFlag;
        _tmpFetchFlag = _cursor.getInt(_cursorIndexOfFetchFlag);
        _item.setFetchFlag(_tmpFetchFlag);
        final String _tmpUniqueFKeyHolder;
        _tmpUniqueFKeyHolder = _cursor.getString(_cursorIndexOfUniqueFKeyHolder);
        _item.setUniqueFKeyHolder(_tmpUniqueFKeyHolder);
        final String _tmpAttachmentUniqueKey;
        _tmpAttachmentUniqueKey = _cursor.getString(_cursorIndexOfAttachmentUniqueKey);
        _item.setAttachmentUniqueKey(_tmpAttachmentUniqueKey);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        _item.setEnabled(_tmpEnabled);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfModifiedDate);
        _tmpModifiedDate = DateConverterYMDHSMS.toDate(_tmp_2);
        _item.setModifiedDate(_tmpModifiedDate);
        final String _tmpDriveSyncedFileId;
        _tmpDriveSyncedFileId = _cursor.getString(_cursorIndexOfDriveSyncedFileId);
        _item.setDriveSyncedFileId(_tmpDriveSyncedFileId);
        final String _tmpDropBoxSyncedFileId;
        _tmpDropBoxSyncedFileId = _cursor.getString(_cursorIndexOfDropBoxSyncedFileId);
        // For rows returned here this field is always NULL or empty.
        _item.setDropBoxSyncedFileId(_tmpDropBoxSyncedFileId);
        final Date _tmpServerModifiedDate;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        // Server dates are decoded with DateConverterSync, as on every other read path in this
        // class.
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_3);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _result.add(_item);
      }
      // Returns an empty list, not null, when every attachment already has a Dropbox id.
      return _result;
    } finally {
      // Cleanup runs on every path, so no cursor or pooled query is leaked when mapping a row
      // fails.
      _cursor.close();
      _statement.release();
    }
  }
}
