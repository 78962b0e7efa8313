/*
 * Maps rows of the EmailTemplateEntity table to and from EmailTemplateEntity objects through Room,
 * using one RoomDatabase handle that every method shares. Whole-row inserts go through an
 * insertion adapter. Fixed-text updates and deletes reuse shared prepared statements built once in
 * the constructor. IN-list statements are assembled per call, because their placeholder count
 * depends on the list size. Reads bind their arguments to a pooled RoomSQLiteQuery, copy each
 * cursor row column by column into a fresh entity, and close the cursor before returning the query
 * to the pool. Every write runs in its own transaction and is rolled back if the statement throws,
 * and date columns are stored as strings produced by the two converter classes.
 */
package app.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.entities.EmailTemplateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converters.DateConverter;
import converters.ServerDateConverter;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class. Each instance is tied to
 * the RoomDatabase passed to its constructor, and no state is kept besides the statements built
 * there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmailTemplateDaoImpl implements EmailTemplateDao {
  // Database handle used by every method for queries, transactions and statement compilation; all
  // adapters and shared statements below are created against it.
  private final RoomDatabase __db;

  // Writes a complete entity with INSERT OR REPLACE, so a row that clashes on a unique or primary
  // key is removed and replaced rather than causing a failure.
  private final EntityInsertionAdapter<EmailTemplateEntity> __insertionAdapterOfEmailTemplateEntity;

  // Writes a complete entity over the row whose templateId matches the entity's own id.
  private final EntityDeletionOrUpdateAdapter<EmailTemplateEntity> __updateAdapterOfEmailTemplateEntity;

  // Clears the default mark on every template of one templateUsedFor value, sets their pushFlag to
  // 2 and stamps their serverUpdatedTime; used by updateLastModified.
  private final SharedSQLiteStatement __preparedStmtOfMarkDefaultsStale;

  // Rewrites subject, content, default mark and serverUpdatedTime of every row with a given
  // uniqueKeyEmailTemplate, and sets pushFlag to 2; used by updateTemplate.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateContent;

  // Removes rows by uniqueKeyEmailTemplate; used by deleteByKey.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTemplateByKey;

  // Prepared but not used by any method of this class.
  private final SharedSQLiteStatement __preparedStmtOfMarkTemplateDeleted;

  // Moves rows whose orgId is 0 to a supplied orgId and sets their pushFlag to 2; used by
  // deleteById.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTemplateOrgId;

  // Empties the table; used by delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Nothing is run against the database here: each adapter and shared statement only holds its SQL
  // text until its first acquire, which compiles it once and reuses it afterwards.
  public EmailTemplateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailTemplateEntity = new EntityInsertionAdapter<EmailTemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a templateId of 0 into NULL, so an entity that has not been given an
        // id yet gets a newly generated one instead of writing a row with id 0.
        return "INSERT OR REPLACE INTO `EmailTemplateEntity` (`templateId`,`uniqueKeyEmailTemplate`,`templateName`,`templateSubject`,`templateContent`,`templateUsedFor`,`defaultTemplate`,`orgId`,`pushFlag`,`createDate`,`deviceCreatedDate`,`serverUpdatedTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmailTemplateEntity value) {
        // The id is bound as a primitive long with no null check, so an unsaved entity reaches
        // nullif as 0.
        stmt.bindLong(1, value.getTemplateId());
        // Each nullable string needs this branch because SupportSQLiteStatement.bindString rejects
        // a null value, and a null field has to reach SQL as an explicit NULL.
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
        // SQLite has no boolean type, so the default flag is stored as 1 for true and 0 for false;
        // the readers below turn any non-zero value back into true.
        _tmp = value.isDefaultTemplate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // orgId and pushFlag are primitives and are bound directly, so they are never NULL when
        // written through this adapter.
        stmt.bindLong(8, value.getOrgId());
        stmt.bindLong(9, value.getPushFlag());
        final String _tmp_1;
        // Both creation dates use DateConverter, and the readers parse them with the same class,
        // so the stored text round-trips. A null result from the converter is written as NULL.
        _tmp_1 = DateConverter.formatDate(value.getCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.formatDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        // serverUpdatedTime is written with ServerDateConverter, not DateConverter, and the
        // readers parse it back with ServerDateConverter as well.
        _tmp_3 = ServerDateConverter.formatDate(value.getServerUpdatedTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
      }
    };
    this.__updateAdapterOfEmailTemplateEntity = new EntityDeletionOrUpdateAdapter<EmailTemplateEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail this statement and undo its changes.
        // Parameters 1 to 12 set every column, including templateId, and parameter 13 selects the
        // row.
        return "UPDATE OR ABORT `EmailTemplateEntity` SET `templateId` = ?,`uniqueKeyEmailTemplate` = ?,`templateName` = ?,`templateSubject` = ?,`templateContent` = ?,`templateUsedFor` = ?,`defaultTemplate` = ?,`orgId` = ?,`pushFlag` = ?,`createDate` = ?,`deviceCreatedDate` = ?,`serverUpdatedTime` = ? WHERE `templateId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EmailTemplateEntity value) {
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
        final String _tmp_1;
        _tmp_1 = DateConverter.formatDate(value.getCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateConverter.formatDate(value.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = ServerDateConverter.formatDate(value.getServerUpdatedTime());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // The WHERE parameter is bound from the same getter as parameter 1, so an update always
        // targets the row with the entity's current id and rewrites that id unchanged.
        stmt.bindLong(13, value.getTemplateId());
      }
    };
    this.__preparedStmtOfMarkDefaultsStale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new serverUpdatedTime and parameter 2 the templateUsedFor value.
        // Every matching row is changed in every org, because the statement has no orgId filter.
        final String _query = "UPDATE EmailTemplateEntity SET defaultTemplate = 0, pushFlag = 2, serverUpdatedTime =?  WHERE templateUsedFor = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemplateContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The five parameters bind in this order: subject, content, default flag,
        // serverUpdatedTime, key. Like the statement above, it has no orgId filter, so one key
        // updates matching rows in all orgs.
        final String _query = "UPDATE EmailTemplateEntity SET templateSubject = ?, templateContent = ?,defaultTemplate =?, serverUpdatedTime = ?, pushFlag = 2  WHERE uniqueKeyEmailTemplate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemplateByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no orgId filter, a key that exists under several orgs is deleted from all of them.
        final String _query = "DELETE FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkTemplateDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE EmailTemplateEntity SET pushFlag = 3, serverUpdatedTime =? WHERE uniqueKeyEmailTemplate =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTemplateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is exactly 0 match. Rows with a NULL orgId are left alone, because
        // NULL = 0 is not true in SQL.
        final String _query = "UPDATE EmailTemplateEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so every org's templates are removed.
        final String _query = "DELETE FROM EmailTemplateEntity";
        return _query;
      }
    };
  }

  // The converter classes are called as static methods inside the bind and read code, so Room has
  // no converter instances to supply, and the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final EmailTemplateEntity template) {
    // Fails fast if this blocking call is made on a thread that is in the middle of a suspending
    // Room transaction, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId acquires the shared insert statement, binds the entity, runs it and
      // returns the row id SQLite reports. When the id was 0, that row id is the newly generated
      // templateId.
      long _result = __insertionAdapterOfEmailTemplateEntity.insertAndReturnId(template);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert threw, setTransactionSuccessful was never reached, so ending the transaction
      // here rolls it back; on success it commits.
      __db.endTransaction();
    }
  }

  @Override
  public List<EmailTemplateEntity> getTemplatesByKey(final String templateKey, final long orgId) {
    // Returns every row of one org that has the given key. The result is a list, because nothing
    // in this class stops a key from appearing more than once.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE orgId=? AND uniqueKeyEmailTemplate = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The placeholders are bound in their SQL order: orgId comes first here, and getTemplate below
    // binds in the reverse order to match its own SQL.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // A null key is bound as NULL, and uniqueKeyEmailTemplate = NULL is never true in SQL, so a
    // null key always returns an empty list.
    if (templateKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, templateKey);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as is, with no copy, and null means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop; a renamed or missing column makes
      // this throw before any row is read.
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
      // The list is sized from the cursor's row count, so it never has to grow while the loop
      // fills it.
      final List<EmailTemplateEntity> _result = new ArrayList<EmailTemplateEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        // isNull is checked first so that a NULL text column becomes a null field and not whatever
        // getString would produce.
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEmailTemplate)) {
          _tmpUniqueKeyEmailTemplate = null;
        } else {
          _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        }
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        if (_cursor.isNull(_cursorIndexOfTemplateSubject)) {
          _tmpTemplateSubject = null;
        } else {
          _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        }
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        if (_cursor.isNull(_cursorIndexOfTemplateContent)) {
          _tmpTemplateContent = null;
        } else {
          _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        }
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        if (_cursor.isNull(_cursorIndexOfTemplateUsedFor)) {
          _tmpTemplateUsedFor = null;
        } else {
          _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        }
        _item.setTemplateUsedFor(_tmpTemplateUsedFor);
        final boolean _tmpDefaultTemplate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultTemplate);
        // Any non-zero stored value counts as true: a row holding 2 reads as true, and only 0
        // reads as false.
        _tmpDefaultTemplate = _tmp != 0;
        _item.setDefaultTemplate(_tmpDefaultTemplate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpPushFlag;
        // pushFlag is read as an int with no null check; in Android's cursor, a NULL in this
        // column reads back as 0.
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final Date _tmpCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        // The stored text, or null, is handed to the same converter the insert used, so a row
        // written by the insertion adapter parses back to a Date.
        _tmpCreateDate = DateConverter.parseDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverter.parseDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _tmpServerUpdatedTime = ServerDateConverter.parseDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to RoomSQLiteQuery's shared pool.
      // Both happen in finally, so a mapping exception cannot leak either one.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EmailTemplateEntity getTemplate(final String key, final long orgId) {
    // Same filter as getTemplatesByKey, but only one entity comes back.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate =? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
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
      // Only the first row is mapped. If several rows share the key and org, which one comes back
      // is up to SQLite, because the query has no ORDER BY.
      if (_cursor.moveToFirst()) {
        _result = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _result.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEmailTemplate)) {
          _tmpUniqueKeyEmailTemplate = null;
        } else {
          _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        }
        _result.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _result.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        if (_cursor.isNull(_cursorIndexOfTemplateSubject)) {
          _tmpTemplateSubject = null;
        } else {
          _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        }
        _result.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        if (_cursor.isNull(_cursorIndexOfTemplateContent)) {
          _tmpTemplateContent = null;
        } else {
          _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        }
        _result.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        if (_cursor.isNull(_cursorIndexOfTemplateUsedFor)) {
          _tmpTemplateUsedFor = null;
        } else {
          _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        }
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
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.parseDate(_tmp_1);
        _result.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverter.parseDate(_tmp_2);
        _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _tmpServerUpdatedTime = ServerDateConverter.parseDate(_tmp_3);
        _result.setServerUpdatedTime(_tmpServerUpdatedTime);
      } else {
        // No matching row gives null, not an exception, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<EmailTemplateEntity> observeTemplate(final long orgId) {
    // A row with defaultTemplate 1 sorts ahead of rows with 0, so the LiveData carries the org's
    // default template when one exists. Among several defaults, or among non-defaults, the order
    // is left to SQLite.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE orgId = ?  ORDER BY defaultTemplate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    // The invalidation tracker runs the Callable when the LiveData becomes active, and again after
    // any write to EmailTemplateEntity while it stays observed. The false argument means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EmailTemplateEntity"}, false, new Callable<EmailTemplateEntity>() {
      @Override
      public EmailTemplateEntity call() throws Exception {
        // The same bound statement is reused for every re-run, so the orgId fixed at creation
        // stays in force for the life of this LiveData.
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
          // As in getTemplate, only the first row is kept, here the highest-ranked one under the
          // ORDER BY.
          if (_cursor.moveToFirst()) {
            _result = new EmailTemplateEntity();
            final long _tmpTemplateId;
            _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
            _result.setTemplateId(_tmpTemplateId);
            final String _tmpUniqueKeyEmailTemplate;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyEmailTemplate)) {
              _tmpUniqueKeyEmailTemplate = null;
            } else {
              _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
            }
            _result.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
            final String _tmpTemplateName;
            if (_cursor.isNull(_cursorIndexOfTemplateName)) {
              _tmpTemplateName = null;
            } else {
              _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
            }
            _result.setTemplateName(_tmpTemplateName);
            final String _tmpTemplateSubject;
            if (_cursor.isNull(_cursorIndexOfTemplateSubject)) {
              _tmpTemplateSubject = null;
            } else {
              _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
            }
            _result.setTemplateSubject(_tmpTemplateSubject);
            final String _tmpTemplateContent;
            if (_cursor.isNull(_cursorIndexOfTemplateContent)) {
              _tmpTemplateContent = null;
            } else {
              _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
            }
            _result.setTemplateContent(_tmpTemplateContent);
            final String _tmpTemplateUsedFor;
            if (_cursor.isNull(_cursorIndexOfTemplateUsedFor)) {
              _tmpTemplateUsedFor = null;
            } else {
              _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
            }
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
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.parseDate(_tmp_1);
            _result.setCreateDate(_tmpCreateDate);
            final Date _tmpDeviceCreatedDate;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpDeviceCreatedDate = DateConverter.parseDate(_tmp_2);
            _result.setDeviceCreatedDate(_tmpDeviceCreatedDate);
            final Date _tmpServerUpdatedTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
            }
            _tmpServerUpdatedTime = ServerDateConverter.parseDate(_tmp_3);
            _result.setServerUpdatedTime(_tmpServerUpdatedTime);
          } else {
            // An org with no templates delivers null to observers; the LiveData emits that null
            // rather than skipping the update.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query has to outlive every re-run of the Callable, so it is returned to the
        // pool only when the Callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<EmailTemplateEntity> getTemplatesByKeyList(final String tempKey, final long orgId) {
    // Filters on templateUsedFor, not on uniqueKeyEmailTemplate. A null tempKey matches nothing,
    // for the same NULL-comparison reason as getTemplatesByKey.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE templateUsedFor = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tempKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tempKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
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
      while (_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEmailTemplate)) {
          _tmpUniqueKeyEmailTemplate = null;
        } else {
          _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        }
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        if (_cursor.isNull(_cursorIndexOfTemplateSubject)) {
          _tmpTemplateSubject = null;
        } else {
          _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        }
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        if (_cursor.isNull(_cursorIndexOfTemplateContent)) {
          _tmpTemplateContent = null;
        } else {
          _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        }
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        if (_cursor.isNull(_cursorIndexOfTemplateUsedFor)) {
          _tmpTemplateUsedFor = null;
        } else {
          _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        }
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
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.parseDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverter.parseDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _tmpServerUpdatedTime = ServerDateConverter.parseDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EmailTemplateEntity> getTemplatesByOrgAndType(final long orgId, final int limit) {
    // Only rows whose pushFlag is 0, 1 or 2 are returned; any other value, such as 3, is left out.
    // Without an ORDER BY, which rows fill the limit is up to SQLite.
    final String _sql = "SELECT * FROM EmailTemplateEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // The limit is bound as a number. A limit of 0 returns an empty list, and in SQLite a negative
    // limit means no upper bound.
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
      while (_cursor.moveToNext()) {
        final EmailTemplateEntity _item;
        _item = new EmailTemplateEntity();
        final long _tmpTemplateId;
        _tmpTemplateId = _cursor.getLong(_cursorIndexOfTemplateId);
        _item.setTemplateId(_tmpTemplateId);
        final String _tmpUniqueKeyEmailTemplate;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyEmailTemplate)) {
          _tmpUniqueKeyEmailTemplate = null;
        } else {
          _tmpUniqueKeyEmailTemplate = _cursor.getString(_cursorIndexOfUniqueKeyEmailTemplate);
        }
        _item.setUniqueKeyEmailTemplate(_tmpUniqueKeyEmailTemplate);
        final String _tmpTemplateName;
        if (_cursor.isNull(_cursorIndexOfTemplateName)) {
          _tmpTemplateName = null;
        } else {
          _tmpTemplateName = _cursor.getString(_cursorIndexOfTemplateName);
        }
        _item.setTemplateName(_tmpTemplateName);
        final String _tmpTemplateSubject;
        if (_cursor.isNull(_cursorIndexOfTemplateSubject)) {
          _tmpTemplateSubject = null;
        } else {
          _tmpTemplateSubject = _cursor.getString(_cursorIndexOfTemplateSubject);
        }
        _item.setTemplateSubject(_tmpTemplateSubject);
        final String _tmpTemplateContent;
        if (_cursor.isNull(_cursorIndexOfTemplateContent)) {
          _tmpTemplateContent = null;
        } else {
          _tmpTemplateContent = _cursor.getString(_cursorIndexOfTemplateContent);
        }
        _item.setTemplateContent(_tmpTemplateContent);
        final String _tmpTemplateUsedFor;
        if (_cursor.isNull(_cursorIndexOfTemplateUsedFor)) {
          _tmpTemplateUsedFor = null;
        } else {
          _tmpTemplateUsedFor = _cursor.getString(_cursorIndexOfTemplateUsedFor);
        }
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
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.parseDate(_tmp_1);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpDeviceCreatedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _tmpDeviceCreatedDate = DateConverter.parseDate(_tmp_2);
        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
        final Date _tmpServerUpdatedTime;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfServerUpdatedTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfServerUpdatedTime);
        }
        _tmpServerUpdatedTime = ServerDateConverter.parseDate(_tmp_3);
        _item.setServerUpdatedTime(_tmpServerUpdatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long countTemplates() {
    // Counts rows with no org, where orgId is 0 or NULL. Both tests are needed, because a NULL
    // orgId would fail the = 0 test.
    final String _sql = "SELECT COUNT(*) FROM EmailTemplateEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // COUNT(*) always yields exactly one row, so the fallback to 0 is only reached if the cursor
      // is unexpectedly empty.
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
  public List<String> getTemplateKeys(final long orgId) {
    // Returns one key per row of the org, in table order, keeping duplicates and NULL keys as they
    // are.
    final String _sql = "Select uniqueKeyEmailTemplate from EmailTemplateEntity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The single selected column is read by position 0, since the cursor contains nothing
        // else.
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

  // Runs the MarkDefaultsStale statement. The key parameter is compared with templateUsedFor, and
  // lastModified becomes the new serverUpdatedTime of every matching row; every matching row also
  // loses its default mark and gets pushFlag 2.
  @Override
  public void updateLastModified(final String key, final Date lastModified) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDefaultsStale.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The timestamp is formatted with DateConverter, even though the column is read back through
    // ServerDateConverter. A null lastModified whose converter result is null stores NULL.
    _tmp = DateConverter.formatDate(lastModified);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // A null key is bound as NULL, so the statement matches no rows and changes nothing.
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // Arguments are bound before the transaction begins. The outer finally returns the shared
    // statement even if beginning or ending the transaction throws.
    try {
      __db.beginTransaction();
      try {
        // The number of changed rows is discarded, so callers cannot tell whether anything
        // matched.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing lets the next caller reuse the same compiled statement. A caller that acquires
      // it while it is still held gets a newly compiled one instead.
      __preparedStmtOfMarkDefaultsStale.release(_stmt);
    }
  }

  // Updates every row carrying templateKey, whatever its org. Example: calling with subject "S",
  // content "C", key "k" and defaultTemplate true leaves every "k" row with "S", "C",
  // defaultTemplate 1 and pushFlag 2.
  @Override
  public void updateTemplate(final String templateSubject, final String templateContent,
      final String templateKey, final Date oldLastModified, final boolean defaultTemplate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateContent.acquire();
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
    // The boolean is stored as 1 or 0, the same encoding the readers decode with != 0.
    _tmp = defaultTemplate ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    final String _tmp_1;
    // oldLastModified, formatted with DateConverter, is what is written into serverUpdatedTime.
    _tmp_1 = DateConverter.formatDate(oldLastModified);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    // The key is bound last because its placeholder is last in the SQL; a null key matches no
    // rows.
    _argIndex = 5;
    if (templateKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateKey);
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
      __preparedStmtOfUpdateTemplateContent.release(_stmt);
    }
  }

  // Removes the rows with this key in every org; a null key deletes nothing.
  @Override
  public void deleteByKey(final String templateKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemplateByKey.acquire();
    int _argIndex = 1;
    if (templateKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, templateKey);
    }
    try {
      __db.beginTransaction();
      try {
        // A key with no matching rows still commits normally, with nothing removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTemplateByKey.release(_stmt);
    }
  }

  // Assigns the given orgId to all templates that still have orgId 0.
  @Override
  public void deleteById(final long id) {
    // Nothing is deleted here. Because the WHERE clause is fixed at orgId = 0, a call with id 0
    // leaves those rows' orgId unchanged but still sets their pushFlag to 2.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTemplateOrgId.acquire();
    int _argIndex = 1;
    // The id parameter fills the SET clause, not a WHERE condition.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateTemplateOrgId.release(_stmt);
    }
  }

  // Deletes, in every org, each row whose key appears in the list, all within one transaction.
  @Override
  public void deleteByIds(final List<String> templateKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM EmailTemplateEntity WHERE uniqueKeyEmailTemplate IN (");
    // One placeholder is made per key. A null list still gets one placeholder, bound to NULL
    // below, which matches nothing. An empty list yields IN (), which SQLite accepts and which
    // also matches nothing.
    final int _inputSize = templateKeys == null ? 1 : templateKeys.size();
    // Example: three keys produce "IN (?,?,?)", and the loop binds them to parameters 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on the list size, so a new statement is compiled on each call and
    // cannot come from a shared pool. A list longer than SQLite's host-parameter limit makes
    // compilation fail.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (templateKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The parameter index rises once per key, in list order, so each key lands on its own
      // placeholder. A null entry is bound as NULL and matches nothing.
      for (String _item : templateKeys) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // Unlike the shared-statement methods, the transaction starts without an enclosing try; a
    // failure while compiling or binding throws before any transaction is opened.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the newest serverUpdatedTime of the org as its raw stored text, unparsed. The DESC
  // order compares strings, so "newest" means the greatest text value.
  @Override
  public String getNameById(final long id) {
    final String _sql = "SELECT serverUpdatedTime FROM EmailTemplateEntity WHERE orgId = ? ORDER BY serverUpdatedTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Null comes back both when the org has no rows and when its top-sorted value is NULL.
        // Callers cannot tell the two cases apart.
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

  // Rows are not removed: every row whose key is in the list gets pushFlag 2, in every org.
  // Placeholders and binding follow the same rules as deleteByIds.
  @Override
  public void deleteByKeys(final List<String> templateKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Apart from this SQL text, the statement is built and bound exactly as in deleteByIds, so
    // null and empty lists match no rows here too.
    _stringBuilder.append("UPDATE EmailTemplateEntity SET pushFlag = 2 WHERE uniqueKeyEmailTemplate IN(");
    final int _inputSize = templateKeys == null ? 1 : templateKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (templateKeys == null) {
      _stmt.bindNull(_argIndex);
    } else {
      for (String _item : templateKeys) {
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
      // The number of updated rows is discarded; keys that match nothing are skipped without
      // notice.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wipes the table for all orgs in one transaction. A failure rolls the transaction back and
  // leaves the rows in place.
  @Override
  public void delete() {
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
}
