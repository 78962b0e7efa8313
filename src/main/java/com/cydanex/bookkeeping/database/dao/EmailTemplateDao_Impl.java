/*
 * Reads and writes EmailTemplateEntity rows through a RoomDatabase on behalf of the
 * EmailTemplateDao interface. The constructor builds one insertion adapter, one update adapter and
 * five shared statements. Each write method binds its arguments, runs inside a transaction and
 * returns any shared statement in a finally block. Each read method binds into a pooled
 * RoomSQLiteQuery, maps cursor rows into new entities and releases the query afterwards; the three
 * Date columns are parsed with DateConverterYMD or DateConverterSync. The pushFlag column links
 * the methods: edits set it to 2, updateEmailTemplateSyncStatus sets it to 3, and
 * getAllNewEmailTemplateByPushFlag picks rows whose flag is 0, 1 or 2.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EmailTemplateDao_Impl implements EmailTemplateDao {
  // Database that every adapter and statement below is bound to; all transactions in this class
  // are begun and ended on it.
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE and is used by both insert overloads, so an
  // entity that conflicts with an existing row on a key replaces that row instead of failing.
  private final EntityInsertionAdapter<EmailTemplateEntity> __insertionAdapterOfEmailTemplateEntity;

  // Writes whole entities matched by templateId and is used only by update.
  private final EntityDeletionOrUpdateAdapter<EmailTemplateEntity> __updateAdapterOfEmailTemplateEntity;

  // Compiled once and reused through acquire and release; clears the default mark for one
  // templateUsedFor value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllDefaultFalseByUsingTemplateFrom;

  // Reused statement that rewrites subject, content, default mark and time of the row found by
  // unique key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailTemplate;

  // Reused statement that deletes by a single unique key; the list overload builds its own SQL
  // instead.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmailTemplate;

  // Reused statement that moves a row to pushFlag 3 after a sync.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEmailTemplateSyncStatus;

  // Reused statement that fills in the organisation on rows still at orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only stores the adapters and statements. Their SQL is supplied through createQuery, which the
  // base classes call when a statement is first acquired, so no SQL is compiled here.
  public EmailTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailTemplateEntity = new EntityInsertionAdapter<EmailTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a templateId of 0 into NULL, so an entity that has never been saved does
        // not insert a row keyed 0. For example templateId 0 binds NULL while templateId 7 binds 7
        // and, under OR REPLACE, overwrites the existing row 7. The update adapter has no nullif.
        return "INSERT OR REPLACE INTO `EmailTemplateEntity` (`templateId`,`uniqueKeyEmailTemplate`,`templateName`,`templateSubject`,`templateContent`,`templateUsedFor`,`defaultTemplate`,`orgId`,`pushFlag`,`createDate`,`deviceCreatedDate`,`serverUpdatedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmailTemplateEntity value) {
        // Positions 1 to 12 must follow the column order in createQuery; moving a column there
        // means renumbering every bind in this method.
        stmt.bindLong(1, value.getTemplateId());
        // Android's bindString rejects null, so each nullable text field is checked and bound as
        // SQL NULL instead.
        if (value.getUniqueKeyEmailTemplate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEmailTemplate());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateName());
        }
        if (value.getTemplateSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemplateSubject());
        }
        if (value.getTemplateContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateContent());
        }
        if (value.getTemplateUsedFor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateUsedFor());
        }
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers below
        // turn any nonzero value back into true.
        _tmp = value.isDefaultTemplate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        // createDate and deviceCreatedDate are formatted by DateConverterYMD, and
        // serverUpdatedTime by DateConverterSync. A null result from a converter is bound as NULL.
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMD.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfEmailTemplateEntity = new EntityDeletionOrUpdateAdapter<EmailTemplateEntity>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, including templateId to its own value, on the row whose templateId
        // equals parameter 13. An entity with no matching row changes nothing and no row is added.
        // OR ABORT undoes only this statement on a constraint conflict.
        return "UPDATE OR ABORT `EmailTemplateEntity` SET `templateId` = ?,`uniqueKeyEmailTemplate` = ?,`templateName` = ?,`templateSubject` = ?,`templateContent` = ?,`templateUsedFor` = ?,`defaultTemplate` = ?,`orgId` = ?,`pushFlag` = ?,`createDate` = ?,`deviceCreatedDate` = ?,`serverUpdatedTime` = ? WHERE `templateId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmailTemplateEntity value) {
        // Positions 1 to 12 repeat the insertion binding; the WHERE key is bound separately at 13.
        stmt.bindLong(1, value.getTemplateId());
        if (value.getUniqueKeyEmailTemplate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyEmailTemplate());
        }
        if (value.getTemplateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTemplateName());
        }
        if (value.getTemplateSubject() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemplateSubject());
        }
        if (value.getTemplateContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTemplateContent());
        }
        if (value.getTemplateUsedFor() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTemplateUsedFor());
        }
        final int _tmp;
        _tmp = value.isDefaultTemplate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMD.toStringDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = DateConverterSync.toStringDate(value.getServerUpdatedTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // The same templateId is bound again for the WHERE clause, so the SET of templateId at
        // position 1 never moves the row to a different key.
        stmt.bindLong(13, value.getTemplateId());
      }
    };
    this.__preparedStmtOfUpdateAllDefaultFalseByUsingTemplateFrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no orgId condition, so every row with this templateUsedFor is cleared, whatever
        // organisation it belongs to. Each such row also gets pushFlag 2 and the new
        // serverUpdatedTime. A NULL templateUsedFor matches no row, because = NULL is never true.
        final String _query = "UPDATE EmailTemplateEntity SET defaultTemplate = 0, pushFlag = 2, serverUpdatedTime =?  WHERE templateUsedFor = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only rows with this unique key and always sets pushFlag to 2. templateName,
        // templateUsedFor and orgId stay as they were.
        final String _query = "UPDATE EmailTemplateEntity SET templateSubject = ?, templateContent = ?,defaultTemplate =?, serverUpdatedTime = ?, pushFlag = 2  WHERE uniqueKeyEmailTemplate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmailTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL key deletes nothing, because = NULL is never true.
        final String _query = "DELETE FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEmailTemplateSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // pushFlag 3 is outside the 0, 1, 2 set read by getAllNewEmailTemplateByPushFlag. A row
        // marked here therefore stops being returned for pushing until an edit or
        // markPendingForPush sets it back to 2.
        final String _query = "UPDATE EmailTemplateEntity SET pushFlag = 3, serverUpdatedTime =? WHERE uniqueKeyEmailTemplate =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows still carrying orgId 0, and rows that already have an organisation
        // keep it. For example, after a call with 5, a later call with 9 changes only rows
        // inserted with orgId 0 in between.
        final String _query = "UPDATE EmailTemplateEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Returns the row id that SQLite reports for the inserted row. Under OR REPLACE a conflicting
  // old row is deleted first, and the id belongs to the new one.
  @Override
  public long insert(final EmailTemplateEntity emailTemplate) {
    // Room's check that this blocking call is not made inside a suspending transaction. Every
    // method here performs it before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfEmailTemplateEntity.insertAndReturnId(emailTemplate);
      // Without setTransactionSuccessful, endTransaction in the finally block rolls the work back.
      // An exception from the insert skips this line, so a failed insert leaves nothing behind.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All entities go in one transaction, so if any insert throws, none of them stay written. An
  // empty list commits a transaction with no change.
  @Override
  public void insert(final List<EmailTemplateEntity> emailTemplate) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmailTemplateEntity.insert(emailTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EmailTemplateEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, but that count is dropped here, so callers
      // cannot tell whether templateId matched a row.
      __updateAdapterOfEmailTemplateEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAllDefaultFalseByUsingTemplateFrom(final String templateUsedFor,
      final Date serverUpdatedTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement, or a fresh one if the cached one is in use.
    // The finally block must release it so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllDefaultFalseByUsingTemplateFrom.acquire();
    int _argIndex = 1;
    // Parameter 1 is serverUpdatedTime and parameter 2 is templateUsedFor, matching their order in
    // the SQL rather than the order of the method's arguments.
    final String _tmp = DateConverterYMD.toStringDate(serverUpdatedTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (templateUsedFor == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateUsedFor);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back even when the
      // update throws.
      __preparedStmtOfUpdateAllDefaultFalseByUsingTemplateFrom.release(_stmt);
    }
  }

  @Override
  public void updateEmailTemplate(final String templateSubject, final String templateContent,
      final String uniqueKeyEmailTemplate, final Date serverUpdatedTime,
      final boolean isDefaultTemplate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailTemplate.acquire();
    // Binds in SQL order: subject, content, default mark, time, and finally the unique key for
    // WHERE, which is the third method argument.
    int _argIndex = 1;
    if (templateSubject == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateSubject);
    }
    _argIndex = 2;
    if (templateContent == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateContent);
    }
    _argIndex = 3;
    final int _tmp;
    // Stores 1 or 0 on this row only. Default marks on other templates are left alone; clearing
    // them is done separately by updateAllDefaultFalseByUsingTemplateFrom.
    _tmp = isDefaultTemplate ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final String _tmp_1 = DateConverterYMD.toStringDate(serverUpdatedTime);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 5;
    if (uniqueKeyEmailTemplate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyEmailTemplate);
    }
    // Binding happens before the transaction begins; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmailTemplate.release(_stmt);
    }
  }

  @Override
  public void deleteEmailTemplate(final String uniqueKeyEmailTemplate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmailTemplate.acquire();
    int _argIndex = 1;
    if (uniqueKeyEmailTemplate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyEmailTemplate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmailTemplate.release(_stmt);
    }
  }

  @Override
  public void updateEmailTemplateSyncStatus(final String uniqueKeyEmailTemplate,
      final Date serverUpdatedTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEmailTemplateSyncStatus.acquire();
    int _argIndex = 1;
    // The time is bound first and the key second, as in the SQL.
    final String _tmp = DateConverterSync.toStringDate(serverUpdatedTime);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uniqueKeyEmailTemplate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyEmailTemplate);
    }
    // The changed-row count from executeUpdateDelete is not returned, so a key with no row passes
    // silently.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmailTemplateSyncStatus.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // orgId is bound into the SET clause; the 0 in the WHERE clause is fixed in the SQL text.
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

  @Override
  public List<EmailTemplateEntity> getEmailTemplate(final String templateUsedFor,
      final long orgId) {
    // Filters by both use and organisation. There is no ORDER BY, so rows come back in whatever
    // order SQLite scans them.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE templateUsedFor = ? AND orgId = ?";
    // Takes a pooled query object sized for 2 arguments. It must be released in the finally block
    // below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (templateUsedFor == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateUsedFor);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as is rather than a copied one, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent from the SELECT * result.
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUniqueKeyEmailTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEmailTemplate");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "templateSubject");
      final int _cursorIndexOfTemplateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "templateContent");
      final int _cursorIndexOfTemplateUsedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUsedFor");
      final int _cursorIndexOfDefaultTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTemplate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      // getCount sizes the list up front. No matching rows gives an empty list, never null.
      final List<EmailTemplateEntity> _result = new ArrayList<EmailTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        _item.setTemplateUsedFor(_tmpTemplateUsedFor);
        final boolean _tmpDefaultTemplate;
        final int _tmp;
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
        _tmpDefaultTemplate = _tmp != 0;
        _item.setDefaultTemplate(_tmpDefaultTemplate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        // Each date column is parsed with the same converter class the adapters use to write it.
        // The raw text is null when the column is NULL.
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if mapping throws, so the cursor is closed and the pooled query goes back.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row of the organisation, with default templates ordered first. The result is
  // LiveData that reruns the query whenever a write through this database invalidates
  // EmailTemplateEntity.
  @Override
  public LiveData<EmailTemplateEntity> getEmailTemplate(final long orgId) {
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE orgId = ?  ORDER BY defaultTemplate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // false means the query is not wrapped in a transaction. The Callable runs on Room's query
    // executor each time the table is invalidated while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EmailTemplateEntity"}, false, new Callable<EmailTemplateEntity>() {
      @Override
      public EmailTemplateEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
          final int _cursorIndexOfUniqueKeyEmailTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEmailTemplate");
          final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
          final int _cursorIndexOfTemplateSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "templateSubject");
          final int _cursorIndexOfTemplateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "templateContent");
          final int _cursorIndexOfTemplateUsedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUsedFor");
          final int _cursorIndexOfDefaultTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTemplate");
          final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
          final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
          final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
          final EmailTemplateEntity _result;
          // Only the first row is mapped. With ORDER BY defaultTemplate DESC this is a default
          // template if the organisation has one, otherwise any of its rows; an organisation with
          // no rows yields null.
          if(_cursor.moveToFirst()) {
            _result = new EmailTemplateEntity();
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            _result.setTemplateId(_tmpTemplateId);
            final String _tmpUniqueKeyEmailTemplate;
            _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
            _result.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
            final String _tmpTemplateName;
            _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            _result.setTemplateName(_tmpTemplateName);
            final String _tmpTemplateSubject;
            _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
            _result.setTemplateSubject(_tmpTemplateSubject);
            final String _tmpTemplateContent;
            _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
            _result.setTemplateContent(_tmpTemplateContent);
            final String _tmpTemplateUsedFor;
            _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
            _result.setTemplateUsedFor(_tmpTemplateUsedFor);
            final boolean _tmpDefaultTemplate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
            _tmpDefaultTemplate = _tmp != 0;
            _result.setDefaultTemplate(_tmpDefaultTemplate);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _result.setOrgId(_tmpOrgId);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _result.setPushFlag(_tmpPushFlag);
            final Date _tmpCreateDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
            _result.setCreateDate(_tmpCreateDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
            _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerUpdatedTime;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
            _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
            _result.setServerUpdatedTime(_tmpServerUpdatedTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but _statement is kept, because the Callable can
          // run again on each invalidation.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is garbage collected, since the
      // LiveData may call it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row with this key as a list, empty when none match. getEmailTemplateByUniqueKey,
  // by contrast, keeps only the first row.
  @Override
  public List<EmailTemplateEntity> getSingleEmailTemplate(
      final String uniqueKeyEmailTemplate) {
    // A null key binds NULL and so matches nothing, giving an empty list.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyEmailTemplate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyEmailTemplate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUniqueKeyEmailTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEmailTemplate");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "templateSubject");
      final int _cursorIndexOfTemplateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "templateContent");
      final int _cursorIndexOfTemplateUsedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUsedFor");
      final int _cursorIndexOfDefaultTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTemplate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final List<EmailTemplateEntity> _result = new ArrayList<EmailTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        _item.setTemplateUsedFor(_tmpTemplateUsedFor);
        final boolean _tmpDefaultTemplate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
        _tmpDefaultTemplate = _tmp != 0;
        _item.setDefaultTemplate(_tmpDefaultTemplate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the stored text itself, not a Date, so the caller gets exactly the string the
  // converter wrote.
  @Override
  public String getLastModifiedDateFromDb(final long orgId) {
    // ORDER BY on a text column compares strings, so the newest time comes first only when the
    // stored format sorts by time. SQLite sorts NULL last under DESC, so null is returned only
    // when the organisation has no rows or all its values are NULL.
    final String _sql = "SELECT serverUpdatedTime FROM EmailTemplateEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is serverUpdatedTime, the only selected column; getString yields null for a
        // NULL value.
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

  // Returns up to limit rows of the organisation whose pushFlag is 0, 1 or 2, in no set order;
  // rows at 3 are skipped. In SQLite a negative LIMIT means no limit, so limit -1 returns every
  // matching row, and limit 0 returns none.
  @Override
  public List<EmailTemplateEntity> getAllNewEmailTemplateByPushFlag(final long orgId,
      final int limit) {
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // limit is bound as a parameter into LIMIT ?, after orgId, matching its position in the SQL.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUniqueKeyEmailTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEmailTemplate");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "templateSubject");
      final int _cursorIndexOfTemplateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "templateContent");
      final int _cursorIndexOfTemplateUsedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUsedFor");
      final int _cursorIndexOfDefaultTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTemplate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final List<EmailTemplateEntity> _result = new ArrayList<EmailTemplateEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        _item.setTemplateUsedFor(_tmpTemplateUsedFor);
        final boolean _tmpDefaultTemplate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
        _tmpDefaultTemplate = _tmp != 0;
        _item.setDefaultTemplate(_tmpDefaultTemplate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps only the first matching row and returns null when none matches, so a null or unknown key
  // gives null.
  @Override
  public EmailTemplateEntity getEmailTemplateByUniqueKey(
      final String uniqueKeyEmailTemplate) {
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyEmailTemplate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyEmailTemplate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "templateId");
      final int _cursorIndexOfUniqueKeyEmailTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEmailTemplate");
      final int _cursorIndexOfTemplateName = CursorUtil.getColumnIndexOrThrow(_cursor, "templateName");
      final int _cursorIndexOfTemplateSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "templateSubject");
      final int _cursorIndexOfTemplateContent = CursorUtil.getColumnIndexOrThrow(_cursor, "templateContent");
      final int _cursorIndexOfTemplateUsedFor = CursorUtil.getColumnIndexOrThrow(_cursor, "templateUsedFor");
      final int _cursorIndexOfDefaultTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTemplate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUpdatedTime");
      final EmailTemplateEntity _result;
      // moveToFirst is false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        _result.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        _result.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        _result.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        _result.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        _result.setTemplateUsedFor(_tmpTemplateUsedFor);
        final boolean _tmpDefaultTemplate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
        _tmpDefaultTemplate = _tmp != 0;
        _result.setDefaultTemplate(_tmpDefaultTemplate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final Date _tmpCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        _tmpCreateDate = DateConverterYMD.toDate(_tmp_1);
        _result.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        _tmpDeviceCreatedDate = DateConverterYMD.toDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        _tmpServerUpdatedTime = DateConverterSync.toDate(_tmp_3);
        _result.setServerUpdatedTime(_tmpServerUpdatedTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the IN list to fit the argument count. With three keys the SQL ends in IN (?,?,?) and
  // the keys bind to positions 1, 2 and 3 in list order. A null list fails at size() before any
  // SQL is built.
  @Override
  public void deleteEmailTemplate(final List<String> uniqueKeyEmailTemplate) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate IN (");
    final int _inputSize = uniqueKeyEmailTemplate.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, because the SQL text changes with the list size; it is not one
    // of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyEmailTemplate) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Advances once per element, so each key lands at the placeholder matching its position in
      // the list; a null element binds NULL and deletes nothing.
      _argIndex ++;
    }
    // All matching rows are deleted in one statement inside one transaction, so either all of them
    // go or none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads only the key column of one organisation. NULL keys are kept as null entries, so the list
  // size equals the row count.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyEmailTemplate FROM EmailTemplateEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // isNull guards the read so that a NULL key becomes a Java null entry.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 on rows with any of the keys and leaves serverUpdatedTime untouched, so
  // getAllNewEmailTemplateByPushFlag returns those rows again. Placeholders are built per call, as
  // in the list form of deleteEmailTemplate; for example two keys give IN (?,?).
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE EmailTemplateEntity SET pushFlag = 2 WHERE uniqueKeyEmailTemplate IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Binds from position 1 upward in list order. A null element binds NULL, which matches no row.
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
