/*
 * Stores and queries LinkWithPaymentEntity rows through the RoomDatabase given to the constructor;
 * each row joins a payment key to an account key and carries an amount, two link-type codes, an
 * organisation id, a push flag and two dates. The constructor sets up one insert, one delete and
 * one update adapter plus five shared statements. Writes either bind into those or compile a
 * statement sized to the list they receive, and each write runs inside a begin/success/end
 * transaction. Reads acquire a pooled RoomSQLiteQuery, run it with DBUtil.query and copy the rows
 * column by column, then close the cursor and release the query in finally. The push query selects
 * flags 0, 1 and 2, updateLinkSyncStatus sets 3, and markPendingForPush sets 2.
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
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each DAO method opens its own transaction or cursor and finishes with it before returning, so no
 * cursor, transaction or acquired query outlives a call. The only state kept between calls is the
 * database handle and the prepared adapters and statements in the final fields below, and all of
 * them are created once in the constructor.
 */
public final class LinkWithPaymentDao_Impl implements LinkWithPaymentDao {
  /**
   * The one database every statement in this class runs on. It supplies the transaction calls, the
   * cursors for reads and the compiled statements for SQL whose length depends on a list argument,
   * which cannot be shared between calls.
   */
  private final RoomDatabase __db;

  /**
   * Shared by both insert overloads, so the single-entity and list inserts write rows with the
   * same SQL and the same column binding. A change to the column list therefore affects both paths
   * at once.
   */
  private final EntityInsertionAdapter<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;

  /**
   * Used only by deletePaymentLinks. It identifies rows solely by linkWithPaymentId, so the other
   * fields of the entities passed in have no effect on what is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<LinkWithPaymentEntity> __deletionAdapterOfLinkWithPaymentEntity;

  /**
   * Used only by update. It overwrites all fourteen columns of the row whose linkWithPaymentId
   * equals the entity's own id.
   */
  private final EntityDeletionOrUpdateAdapter<LinkWithPaymentEntity> __updateAdapterOfLinkWithPaymentEntity;

  /**
   * A fixed one-parameter delete by payment key, reused by deletePaymentLink(String). The list
   * overload builds its own statement because its SQL grows with the list.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentLink;

  /**
   * A one-parameter delete by account key, used only by deletePaymentLinkByUniqueKeyLinkAccount.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentLinkByUniqueKeyLinkAccount;

  /**
   * A one-parameter delete by link key, reused by deletePaymentLinkByUniqueKeyLink(String). The
   * list overload compiles its own sized statement instead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentLinkByUniqueKeyLink;

  /**
   * A two-parameter update used by updateLinkSyncStatus. The date comes first and the link key
   * second, matching the placeholder order in its SQL rather than the method's parameter order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateLinkSyncStatus;

  /**
   * A one-parameter update used by updateOrganisationId to fill in rows that still carry
   * organisation id 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  /**
   * Only wires each adapter and statement to the database together with its SQL text and bind
   * logic. Nothing runs here, and the same objects then serve every later call on this instance.
   */
  public LinkWithPaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and the values through bind, and
    // the library pairs the two each time insert or insertAndReturnId executes. Keeping both in
    // one place lets the placeholder order and the bind order be checked side by side.
    this.__insertionAdapterOfLinkWithPaymentEntity = new EntityInsertionAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a row colliding on a unique or primary key is deleted and the new
        // row is written in its place, so re-inserting an entity with an existing id replaces that
        // whole row rather than failing. nullif(?, 0) turns a bound id of 0 into NULL, so an
        // entity whose id was never set is not stored under key 0; for an integer primary key the
        // database then picks a fresh key.
        return "INSERT OR REPLACE INTO `LinkWithPaymentEntity` (`linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds in the order of the column list in createQuery, positions 1 to 14. Changing either
      // the list or this order without the other would put values under the wrong columns, and
      // because SQLite column types are loose this would not raise an error.
      @Override
      public void bind(SupportSQLiteStatement stmt, LinkWithPaymentEntity value) {
        // Bound as a plain long. A value of 0 here is what nullif in the SQL converts to NULL.
        stmt.bindLong(1, value.getLinkWithPaymentId());
        // Each nullable text column gets an explicit bindNull when its getter returns null, so
        // bindString only ever receives non-null values. The same pattern repeats for every key
        // column that follows.
        if (value.getUniqueKeyLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyLink());
        }
        if (value.getUniqueKeyLinkWithAccountEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyLinkWithAccountEntity());
        }
        if (value.getUniqueKeyFKPaymentEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKPaymentEntity());
        }
        if (value.getUniqueKeyClientAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClientAccountEntity());
        }
        final String _tmp;
        // serverModifiedDate is stored as the string DateConverterSync produces. Every reader in
        // this class parses the column back with DateConverterSync.toDate, so the writer and the
        // readers have to use the same converter.
        _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        // Whenever the converter returns null, the column is stored as SQL NULL rather than as a
        // string.
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        // deviceCreateDate goes through a different converter, DateConverterYMDHSMS, whose toDate
        // is what the readers apply to this column. Swapping the converters of the two date
        // columns on one side only would make reads parse a value with a different converter from
        // the one that wrote it.
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The remaining numeric columns are primitives with no null case, so they are bound
        // directly: the int codes and the long orgId with bindLong, and amount with bindDouble.
        stmt.bindLong(8, value.getTransactionLinkType());
        stmt.bindDouble(9, value.getAmount());
        stmt.bindLong(10, value.getLinkType());
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        // uniqueKeyFKLedger is the last column, position 14, and gets the same null check as the
        // other keys.
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKLedger());
        }
      }
    };
    // Deletion matches on linkWithPaymentId alone.
    this.__deletionAdapterOfLinkWithPaymentEntity = new EntityDeletionOrUpdateAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `LinkWithPaymentEntity` WHERE `linkWithPaymentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkWithPaymentEntity value) {
        // Only the key is bound; no other property of the entity is read.
        stmt.bindLong(1, value.getLinkWithPaymentId());
      }
    };
    // Binds the columns the same way as the insert adapter, plus a fifteenth parameter for the
    // WHERE clause.
    this.__updateAdapterOfLinkWithPaymentEntity = new EntityDeletionOrUpdateAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and throw. In update() that
        // skips setTransactionSuccessful, so endTransaction rolls the change back. The id is also
        // written in SET, but with the same value the WHERE clause matches, so a row is never
        // moved to a new key.
        return "UPDATE OR ABORT `LinkWithPaymentEntity` SET `linkWithPaymentId` = ?,`uniqueKeyLink` = ?,`uniqueKeyLinkWithAccountEntity` = ?,`uniqueKeyFKPaymentEntity` = ?,`uniqueKeyClientAccountEntity` = ?,`serverModifiedDate` = ?,`deviceCreateDate` = ?,`transactionLinkType` = ?,`amount` = ?,`linkType` = ?,`orgId` = ?,`enable` = ?,`pushFlag` = ?,`uniqueKeyFKLedger` = ? WHERE `linkWithPaymentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkWithPaymentEntity value) {
        // Positions 1 to 14 follow the insert adapter's binding exactly, including which date
        // converter goes with which column.
        stmt.bindLong(1, value.getLinkWithPaymentId());
        if (value.getUniqueKeyLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUniqueKeyLink());
        }
        if (value.getUniqueKeyLinkWithAccountEntity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyLinkWithAccountEntity());
        }
        if (value.getUniqueKeyFKPaymentEntity() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyFKPaymentEntity());
        }
        if (value.getUniqueKeyClientAccountEntity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClientAccountEntity());
        }
        final String _tmp;
        _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindLong(8, value.getTransactionLinkType());
        stmt.bindDouble(9, value.getAmount());
        stmt.bindLong(10, value.getLinkType());
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKLedger());
        }
        // Position 15 feeds the WHERE clause with the entity's id. If no row has that id, the
        // update changes nothing and reports no error.
        stmt.bindLong(15, value.getLinkWithPaymentId());
      }
    };
    // The shared statements below differ only in their SQL text. The calling methods do all the
    // binding, executing and releasing.
    this.__preparedStmtOfDeletePaymentLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every link whose uniqueKeyFKPaymentEntity equals the bound key, however many
        // there are.
        final String _query = "DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentLinkByUniqueKeyLinkAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every link whose uniqueKeyLinkWithAccountEntity equals the bound key.
        final String _query = "DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentLinkByUniqueKeyLink = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row carrying the bound uniqueKeyLink, including any duplicated copies of
        // it.
        final String _query = "DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLinkSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets pushFlag to 3, which takes the row out of getAllNewPaymentLinkByPushFlag's
        // selection of 0, 1 and 2, and stamps the server date. Placeholder 1 is the date and
        // placeholder 2 is the link key.
        final String _query = "UPDATE LinkWithPaymentEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyLink =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only rows whose orgId is still 0. For example, with rows at orgId 0, 0 and 9 and
        // a bound value of 5, the first two become 5 and the third stays 9.
        final String _query = "UPDATE LinkWithPaymentEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside its own transaction and returns the row id that insertAndReturnId
   * reports. Because of OR REPLACE, an entity whose id already exists replaces that row, and the
   * id returned is the replacement row's.
   */
  @Override
  public long insert(LinkWithPaymentEntity linkWithPaymentEntity) {
    // Room's check that this blocking call is not made while a suspending Room transaction is
    // active on the thread; it throws in that case before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfLinkWithPaymentEntity.insertAndReturnId(linkWithPaymentEntity);
      // Success is marked only after the insert returns, so an exception skips this line and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path: it commits when success was marked and rolls back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list inside one transaction, reusing the same compiled statement for each
   * element. Either every element is written or, if any element throws, none is; an empty list
   * commits without writing anything.
   */
  @Override
  public void insert(List<LinkWithPaymentEntity> linkWithPaymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLinkWithPaymentEntity.insert(linkWithPaymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by its linkWithPaymentId in one transaction. handleMultiple runs the
   * delete once per element, ids with no row are skipped quietly, and a failure part way through
   * rolls back the earlier deletes as well.
   */
  @Override
  public void deletePaymentLinks(List<LinkWithPaymentEntity> linkWithPaymentEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLinkWithPaymentEntity.handleMultiple(linkWithPaymentEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row that matches the entity's id, in its own transaction. A constraint failure
   * throws out of handle and leaves the row unchanged.
   */
  @Override
  public void update(LinkWithPaymentEntity linkWithPaymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLinkWithPaymentEntity.handle(linkWithPaymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all links of one payment through the shared statement. A null key binds NULL, and
   * since NULL = NULL is not true in SQL, that call deletes nothing.
   */
  @Override
  public void deletePaymentLink(String paymentUniqueKey) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. Every path below returns it through release
    // in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentLink.acquire();
    int _argIndex = 1;
    // Binding happens before the transaction starts; only the execution needs to be inside it.
    if (paymentUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, paymentUniqueKey);
    }
    __db.beginTransaction();
    try {
      // The affected-row count from executeUpdateDelete is discarded, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the shared statement goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeletePaymentLink.release(_stmt);
    }
  }

  /**
   * Deletes every link attached to one account key. A null key matches no row, because SQL
   * equality with NULL is never true.
   */
  @Override
  public void deletePaymentLinkByUniqueKeyLinkAccount(String uniqueKeyAccount) {
    __db.assertNotSuspendingTransaction();
    // The same acquire, bind, execute and release cycle as deletePaymentLink, on the account-key
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentLinkByUniqueKeyLinkAccount.acquire();
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyAccount);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally, so the next call can reuse the same compiled statement.
      __preparedStmtOfDeletePaymentLinkByUniqueKeyLinkAccount.release(_stmt);
    }
  }

  /**
   * Deletes every row with the given uniqueKeyLink, which also clears the duplicated copies of one
   * link that getDuplicateLinks reports.
   */
  @Override
  public void deletePaymentLinkByUniqueKeyLink(String uniqueKeyLink) {
    __db.assertNotSuspendingTransaction();
    // Uses the link-key statement. The list overload further down compiles its own statement
    // because its SQL grows with the list.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentLinkByUniqueKeyLink.acquire();
    int _argIndex = 1;
    if (uniqueKeyLink == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLink);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released whether the delete succeeded or threw.
      __preparedStmtOfDeletePaymentLinkByUniqueKeyLink.release(_stmt);
    }
  }

  /**
   * Marks a link as synced: pushFlag becomes 3 and serverModifiedDate takes the given date, on
   * every row that shares this uniqueKeyLink.
   */
  @Override
  public void updateLinkSyncStatus(String uniqueKeyLink, Date serverModifiedData) {
    __db.assertNotSuspendingTransaction();
    // The placeholders are the date first and then the key, the reverse of this method's parameter
    // order, so the binding follows the SQL and not the signature.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLinkSyncStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The date is formatted here with DateConverterSync. A null result from the converter writes
    // NULL into serverModifiedDate.
    _tmp = DateConverterSync.toStringDate(serverModifiedData);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Placeholder 2 is the link key; a null key updates no row.
    _argIndex = 2;
    if (uniqueKeyLink == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyLink);
    }
    __db.beginTransaction();
    try {
      // Zero matching rows is not an error; the update simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLinkSyncStatus.release(_stmt);
    }
  }

  /**
   * Writes orgId into rows that still hold 0. Passing 0 itself leaves every row as it was, since 0
   * is written over 0.
   */
  @Override
  public void updateOrganisationId(long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // bindLong needs no null branch because orgId is a primitive.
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
   * Returns every link for one payment key as a new list. No match, or a null key, gives an empty
   * list rather than null.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentListByPaymentId(String itemId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?";
    // The pooled query is acquired with exactly one argument slot, matching the single
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    // The check runs after binding but before the cursor opens, so a rejected call never opens a
    // cursor.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means the query has no
    // cancellation signal; rows are read straight from this cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop, so the column order produced
      // by SELECT * does not matter. A missing column throws IllegalArgumentException before any
      // row is read.
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // Sized from getCount, so the list does not have to grow while rows are added.
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        // Each row gets a fresh entity, filled through its setters one column at a time.
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        // The entity holds the id as an int, so it is read with getInt although the binders write
        // it with bindLong.
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        // getString is called here without an isNull check, so a NULL column yields whatever the
        // cursor returns for NULL. readLinks and the other later readers test isNull first.
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        // The stored server date string is parsed with DateConverterSync.toDate, the counterpart
        // of the formatter used on insert and update.
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        // deviceCreateDate is parsed with DateConverterYMDHSMS.toDate, matching its writer.
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        // amount is read as a double, the type it was bound with.
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        // orgId is the one numeric column read with getLong, matching the long the entity holds.
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run in finally, so an
      // exception while mapping rows still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overload for many payment keys: the SQL gets one placeholder per key, so three keys give
   * IN(?,?,?). An empty list gives IN() with no placeholders, which SQLite accepts and which
   * matches no row. A null list throws NullPointerException at size().
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentListByPaymentId(List<String> searchPaymentItemIdLists) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN(");
    final int _inputSize = searchPaymentItemIdLists.size();
    // appendPlaceholders writes n comma-separated question marks. The count here and the argument
    // count below both come from the same size, so they cannot differ.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts the fixed parameters, and this query has none.
    final int _argCount = 0 + _inputSize;
    // The pooled query needs at least as many slots as there are placeholders, and _argCount
    // provides exactly that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in list order from position 1. A key repeated in the list is bound twice, but
    // each matching row still appears once, because IN only tests membership.
    for (String _item : searchPaymentItemIdLists) {
      // A null element binds NULL, which IN never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The SQL text changes with the list size, so a shared statement cannot be used; the query
    // object comes from Room's pool with enough slots for this call.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // Capacity comes from getCount, as in the single-key version.
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_1;
        _item_1 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_1.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_1.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_1);
      }
      // The rows come back in whatever order SQLite scans them, because the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Single-row form of the payment-key query. The SQL is the same as the list version's, but only
   * the first row is mapped; when a payment has several links, which one comes first is not fixed,
   * because there is no ORDER BY.
   */
  @Override
  public LinkWithPaymentEntity getLinkWithPaymentByPaymentId(String paymentUniqueKey) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?";
    // One argument slot for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final LinkWithPaymentEntity _result;
      // moveToFirst fails only when no row matched; the method then returns null, so callers must
      // check for it.
      if (_cursor.moveToFirst()) {
        _result = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _result.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _result.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _result.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _result.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _result.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _result.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _result.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
      } else {
        // null stands for "no link for this payment key", which includes the null-key case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as the list overload of getLinkWithPaymentListByPaymentId, with one placeholder
   * per key. The space after the closing bracket has no effect on the query.
   */
  @Override
  public List<LinkWithPaymentEntity> getAllLinkWithPaymentEntity(List<String> uniqueKeyPaymentLists) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN (");
    final int _inputSize = uniqueKeyPaymentLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Acquired with exactly as many slots as there are keys.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds from position 1 in list order; null elements never match.
    for (String _item : uniqueKeyPaymentLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      // Uses the same column-by-column mapping as the other full-entity readers, so a schema
      // change has to be carried into each of them.
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_1;
        _item_1 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_1.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_1.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds links where the key appears on either side, as the account key or as the payment key.
   * The one key is bound to both placeholders, and a row that meets both conditions still comes
   * back once.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentListByInvoiceId(String invoiceId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ? OR uniqueKeyFKPaymentEntity =?";
    // Two slots for the two placeholders, both filled with invoiceId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (invoiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceId);
    }
    // Position 2 repeats the same key for the payment-key test.
    _argIndex = 2;
    if (invoiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Matches invoiceId against uniqueKeyFKPaymentEntity only. This is the same filter, and gives
   * the same result, as getLinkWithPaymentListByPaymentId(String); the account key is not tested.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithReturnListByInvoiceId(String invoiceId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (invoiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form of the either-side lookup. The key list appears twice in the SQL, so n keys produce
   * 2n placeholders: for keys [a, b, c], positions 1 to 3 test the account key and positions 4 to
   * 6 test the payment key.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentListByInvoiceId(List<String> invoiceLists) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity IN (");
    final int _inputSize = invoiceLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") OR uniqueKeyFKPaymentEntity IN (");
    // This is the same size as the first block because it comes from the same list; the two counts
    // keep each placeholder block's length explicit.
    final int _inputSize_1 = invoiceLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The total number of slots covers both blocks together, 2n.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : invoiceLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second loop starts at 1 + n, so its bindings land in the second IN block; starting from
    // 1 again would overwrite the first block and leave the second unbound.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : invoiceLists) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      // A row that matches both blocks is produced once, because the OR is evaluated per row.
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_2;
        _item_2 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_2.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_2.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_2.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_2.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_2.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_2.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_2.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_2.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_2.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_2.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_2.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_2.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_2.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_2.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Another lookup by payment keys, with the same filter as getAllLinkWithPaymentEntity and the
   * list overload of getLinkWithPaymentListByPaymentId, one placeholder per key.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithByUniqueKeyPayments(List<String> uniqueKeyLinkPaymentLists) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN (");
    final int _inputSize = uniqueKeyLinkPaymentLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyLinkPaymentLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_1;
        _item_1 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_1.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_1.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sums the amounts of a payment's links, leaving out the link with the given link key. For links
   * L1 = 40 and L2 = 60 on payment P, calling with P and L1 gives 60.
   */
  @Override
  public double getOtherInvoicesLinkedAmount(String paymentUniqueKey, String linkWithPaymentUniqueKey) {
    // Rows whose uniqueKeyLink is NULL drop out of the sum, because NULL != x is not true. A null
    // linkWithPaymentUniqueKey likewise makes the condition fail for every row.
    final String _sql = "SELECT SUM(LPE.amount) FROM LinkWithPaymentEntity AS LPE WHERE LPE.uniqueKeyFKPaymentEntity = ? AND LPE.uniqueKeyLink != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (paymentUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentUniqueKey);
    }
    _argIndex = 2;
    if (linkWithPaymentUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, linkWithPaymentUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // An aggregate without GROUP BY yields exactly one row, so moveToFirst succeeds even when no
      // link matches. In that case the value is SQL NULL, and what getDouble returns for it
      // depends on the cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
      } else {
        // Reached only if the cursor has no row at all.
        _result = 0.0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the links with linkType 2 whose payment belongs to the given client, found through
   * PaymentEntity's uniqueKeyClient column.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkAdvanceCustomer(String clientId) {
    // The GROUP BY in the subquery only collapses repeated payment keys, which IN treats as one
    // anyway. The effective test is whether uniqueKeyFKPaymentEntity is in that set of keys.
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE  linkType = 2 AND uniqueKeyFKPaymentEntity IN (SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE WHERE PE.uniqueKeyClient = ? GROUP BY PE.uniqueKeyPayment )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null client binds NULL, so the subquery finds no payments and the result is empty.
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    __db.assertNotSuspendingTransaction();
    // The subquery runs inside SQLite, so one cursor holds the final rows and no separate payment
    // lookup happens in Java.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the organisation whose uniqueKeyLink occurs more than once within that
   * organisation. With keys A, A and B in org 3, both A rows come back and B does not.
   */
  @Override
  public List<LinkWithPaymentEntity> getDuplicateLinks(final long orgId) {
    // orgId is bound twice, once for the outer filter and once inside the subquery, so a copy of
    // the key in another organisation does not count toward the duplicate test. Rows with a NULL
    // uniqueKeyLink are never returned, even when several exist, since IN does not match NULL.
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE orgId = ? AND uniqueKeyLink IN (SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE orgId = ? GROUP BY uniqueKeyLink HAVING COUNT(*) > 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Positions 1 and 2 both get the same orgId.
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      // Empty when no link key repeats within the organisation.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counterpart of getOpeningBalanceLinkAdvanceCustomer for linkType 1, using the same
   * PaymentEntity subquery on uniqueKeyClient.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkAdvancePurchaseSupplierId(String clientId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE  linkType = 1 AND uniqueKeyFKPaymentEntity IN (SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE WHERE PE.uniqueKeyClient = ? GROUP BY PE.uniqueKeyPayment)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    __db.assertNotSuspendingTransaction();
    // As in the linkType 2 version, a client with no payments gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one payment's links restricted to one linkType. The SQL lists linkType first, so it
   * takes position 1 even though it is the second parameter.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkWithPayment(String paymentUniqueKey,
      int linkType) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE  linkType = ? AND uniqueKeyFKPaymentEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // linkType is a primitive int, bound without a null check.
    _statement.bindLong(_argIndex, linkType);
    _argIndex = 2;
    // A null payment key makes the result empty.
    if (paymentUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Collects the linkType 1 or 2 links tied to one client by any of four routes: the client's
   * payments, or its sales, purchase or expense records used as the account key. The same clientId
   * fills all four placeholders, and a link reached by several routes still appears once.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkByClientId(String clientId) {
    // The parentheses around the four IN tests make the linkType condition apply to all of them;
    // without them, AND would bind only to the first IN and the other routes would return links of
    // any linkType.
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE (linkType = 1 OR linkType = 2) AND (uniqueKeyFKPaymentEntity IN (SELECT PE.uniqueKeyPayment FROM PaymentEntity AS PE WHERE PE.uniqueKeyClient =?) OR uniqueKeyLinkWithAccountEntity IN (SELECT SE.uniqueKeySales FROM SalesEntity AS SE WHERE SE.uniqueKeyFKClient =?) OR uniqueKeyLinkWithAccountEntity IN (SELECT PE.uniqueKeyPurchase FROM PurchaseEntity AS PE WHERE PE.unqiueKeyFKClient =?) OR  uniqueKeyLinkWithAccountEntity IN (SELECT EE.uniqueKeyExpensesEntity FROM ExpensesEntity AS EE WHERE EE.uniqueKeyClientEntity =?))";
    // Four slots, one for each subquery's placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 3;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    // Position 4 is the expense subquery's client test.
    _argIndex = 4;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form of the client lookup. It covers the sales, purchase and expense routes but not the
   * PaymentEntity route that the single-client version includes. Each route gets its own block of
   * n placeholders, 3n in all.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkByClientList(List<String> clientIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The link type filter applies to every account subquery below
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE (linkType = 1 OR linkType = 2) AND (uniqueKeyLinkWithAccountEntity IN (SELECT SE.uniqueKeySales FROM SalesEntity AS SE WHERE SE.uniqueKeyFKClient  IN (");
    // The first block is the sales subquery's IN list.
    final int _inputSize = clientIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Closes the sales IN list and its subquery, then opens the purchase block.
    _stringBuilder.append(")) OR uniqueKeyLinkWithAccountEntity IN (SELECT PE.uniqueKeyPurchase FROM PurchaseEntity AS PE WHERE PE.unqiueKeyFKClient  IN (");
    final int _inputSize_1 = clientIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) OR  uniqueKeyLinkWithAccountEntity IN (SELECT EE.uniqueKeyExpensesEntity FROM ExpensesEntity AS EE WHERE EE.uniqueKeyClientEntity  IN (");
    final int _inputSize_2 = clientIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    // The three closing brackets end the expense IN list, its subquery and the outer grouped
    // condition.
    _stringBuilder.append(")))");
    final String _sql = _stringBuilder.toString();
    // For two client ids this is 6: positions 1 and 2 for sales, 3 and 4 for purchases, 5 and 6
    // for expenses.
    final int _argCount = 0 + _inputSize + _inputSize_1 + _inputSize_2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : clientIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The second pass starts after the first n slots.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : clientIds) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The third pass starts after 2n slots; each pass binds the same ids in the same order.
    _argIndex = 1 + _inputSize + _inputSize_1;
    for (String _item_2 : clientIds) {
      if (_item_2 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_2);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_3;
        _item_3 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_3.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_3.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_3.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_3.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_3.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_3.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_3.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_3.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_3.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_3.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_3.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_3.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_3.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_3.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows of one organisation whose pushFlag is 0, 1 or 2; rows at 3, as set by
   * updateLinkSyncStatus, are left out. There is no ORDER BY, so which rows fill the limit is not
   * fixed from one call to the next.
   */
  @Override
  public List<LinkWithPaymentEntity> getAllNewPaymentLinkByPushFlag(long orgId, int limit) {
    // In SQLite a negative LIMIT means no limit, and a LIMIT of 0 returns no rows.
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // limit is bound as the second parameter.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      // Callers that push in batches get the next batch only after earlier rows have left flags 0
      // to 2, since the query has no offset.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the raw stored serverModifiedDate string of the organisation's latest link, or null
   * when the organisation has no links.
   */
  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    // The ordering compares the stored strings, so it follows the text DateConverterSync writes
    // and not a parsed date. SQLite sorts NULL below every value, so with DESC a NULL comes back
    // only when all of the organisation's rows have NULL dates.
    final String _sql = "SELECT serverModifiedDate FROM LinkWithPaymentEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only selected column. The string is returned as is, without converting
        // it back to a Date.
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

  /**
   * Returns the first row with this link key, or null. If the key is duplicated, which copy comes
   * back is not fixed.
   */
  @Override
  public LinkWithPaymentEntity getLinkWithPaymentByUniqueKeyLink(String uniqueKeyLinkWithPayment) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLink =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyLinkWithPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLinkWithPayment);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final LinkWithPaymentEntity _result;
      // No row, or a null key, gives null.
      if (_cursor.moveToFirst()) {
        _result = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _result.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _result.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _result.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _result.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _result.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _result.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _result.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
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
   * Returns only the uniqueKeyLink values of one payment's links, one string per row, keeping
   * duplicates.
   */
  @Override
  public List<String> getLinkUniqueKeyByPayment(String paymentUniqueKey) {
    final String _sql = "SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (paymentUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Column 0 is the single selected column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * List form: returns the link keys for any of the given payment keys, with one placeholder per
   * key.
   */
  @Override
  public List<String> getLinkUniqueKeyByPayment(List<String> uniqueKeyPaymentLists) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN (");
    final int _inputSize = uniqueKeyPaymentLists.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order from position 1; a key listed twice does not double the result rows.
    for (String _item : uniqueKeyPaymentLists) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the link keys of every link attached to one account key; a null key gives an empty
   * list.
   */
  @Override
  public List<String> getLinkUniqueKeyByAccount(String uniqueKeyAccount) {
    final String _sql = "SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the linkType 1 links whose uniqueKeyClientAccountEntity equals the given key. Unlike
   * the client lookups above, it uses the client key stored on the link itself rather than going
   * through other tables.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkByCustomerUniqueKey(
      String clientUniqueKey) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE  linkType = 1 AND uniqueKeyClientAccountEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same as getOpeningBalanceLinkByCustomerUniqueKey, but for linkType 2.
   */
  @Override
  public List<LinkWithPaymentEntity> getOpeningBalanceLinkBySupplierUniqueKey(
      String clientUniqueKey) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE  linkType = 2 AND uniqueKeyClientAccountEntity =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientUniqueKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns full rows for a list of link keys, with one placeholder per key; a key that is
   * duplicated in the table yields all of its rows.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentListByLinkIds(
      List<String> linkUniqueKeyListData) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM LinkWithPaymentEntity WHERE  uniqueKeyLink IN (");
    final int _inputSize = linkUniqueKeyListData.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : linkUniqueKeyListData) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item_1;
        _item_1 = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item_1.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item_1.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item_1.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item_1.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item_1.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item_1.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the links on one account key with linkType 5.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithReturnAdjustedWithInvoice(String uniqueKeyAccount) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity =? AND linkType = 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the links on one account key with linkType 6; otherwise the same as
   * getLinkWithReturnAdjustedWithInvoice.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithReturnAdjustedWithPurchase(String uniqueKeyAccount) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity =? AND linkType = 6";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyAccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyAccount);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first link on this account key with transactionLinkType 26, or null when there is
   * none. When several such rows exist, which one is returned is not determined by any ordering.
   */
  @Override
  public LinkWithPaymentEntity getWriteOffLinkWithPaymentByInvoiceId(String invoiceId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ? AND transactionLinkType =26";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (invoiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final LinkWithPaymentEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _result.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _result.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _result.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _result.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _result.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _result.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _result.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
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
   * Deletes all links of several payments in one statement. The SQL changes with the list size, so
   * it is compiled for this call through compileStatement rather than taken from a shared
   * statement.
   */
  @Override
  public void deletePaymentLink(List<String> paymentUniqueKeys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For keys [p1, p2], the statement reads IN(?,?).
    _stringBuilder.append("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN(");
    final int _inputSize = paymentUniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The compiled statement serves this call alone; no other method sees it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : paymentUniqueKeys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // As in the single-key form, binding comes before the transaction and only the execution runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose uniqueKeyLink is in the list, in one statement and one transaction.
   */
  @Override
  public void deletePaymentLinkByUniqueKeyLink(List<String> uniqueKeyLinkData) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink IN (");
    final int _inputSize = uniqueKeyLinkData.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Null elements bind NULL and remove nothing.
    for (String _item : uniqueKeyLinkData) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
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
   * Returns the uniqueKeyLink of each row in the organisation, in no set order. isNull is checked,
   * so a NULL key is added to the list as null.
   */
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound directly at position 1, the only placeholder.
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
   * Sets pushFlag to 2 for every row whose uniqueKeyLink is in the list. This makes those rows
   * eligible again for getAllNewPaymentLinkByPushFlag, including rows that updateLinkSyncStatus
   * had set to 3.
   */
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE LinkWithPaymentEntity SET pushFlag = 2 WHERE uniqueKeyLink IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    int _argIndex_uniqueKeys = _argIndex;
    // Binds from position 1 in list order; null elements match nothing.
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

  /**
   * Returns the links where the key is either the link key or the payment key, so one call covers
   * both kinds of key. A row that matches on both comes back once.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentsByKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ? OR uniqueKeyFKPaymentEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    // The same key goes to the second placeholder.
    _argIndex++;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item = new LinkWithPaymentEntity();
        _item.setLinkWithPaymentId(_cursor.getInt(_cursorIndexOfLinkWithPaymentId));
        // Unlike the older readers above, each nullable text column is tested with isNull, so a
        // NULL column becomes null however the cursor reads NULL strings.
        _item.setUniqueKeyLink(_cursor.isNull(_cursorIndexOfUniqueKeyLink) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLink));
        _item.setUniqueKeyLinkWithAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity));
        _item.setUniqueKeyFKPaymentEntity(_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity));
        _item.setUniqueKeyClientAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity));
        // The date converters receive null for a NULL column; what they return in that case is up
        // to them.
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setTransactionLinkType(_cursor.getInt(_cursorIndexOfTransactionLinkType));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same query as getDuplicateLinks: rows of the organisation whose uniqueKeyLink occurs more
   * than once within it, mapped with isNull checks on the text columns.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinkWithPaymentsByOrg(final long orgId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE orgId = ? AND uniqueKeyLink IN (SELECT uniqueKeyLink FROM LinkWithPaymentEntity WHERE orgId = ? GROUP BY uniqueKeyLink HAVING COUNT(*) > 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // orgId fills both the outer filter and the grouping subquery.
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item = new LinkWithPaymentEntity();
        _item.setLinkWithPaymentId(_cursor.getInt(_cursorIndexOfLinkWithPaymentId));
        _item.setUniqueKeyLink(_cursor.isNull(_cursorIndexOfUniqueKeyLink) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLink));
        _item.setUniqueKeyLinkWithAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity));
        _item.setUniqueKeyFKPaymentEntity(_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity));
        _item.setUniqueKeyClientAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setTransactionLinkType(_cursor.getInt(_cursorIndexOfTransactionLinkType));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the row only when both the payment key and the id match, so an id that belongs to
   * another payment's link is left in place.
   */
  @Override
  public void deleteLinkWithPaymentForPayment(final String uniqueKeyFKPaymentEntity, final int linkWithPaymentId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ? AND linkWithPaymentId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeyFKPaymentEntity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKPaymentEntity);
    }
    _argIndex++;
    // The int id is bound with bindLong, the same way the adapters bind it.
    _statement.bindLong(_argIndex, linkWithPaymentId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes only when both the link key and the id match, so a copy of the same link key under
   * another id survives.
   */
  @Override
  public void deleteLinkWithPaymentById(final String uniqueKeyLink, final int linkWithPaymentId) {
    __db.assertNotSuspendingTransaction();
    final String _sql = "DELETE FROM LinkWithPaymentEntity WHERE uniqueKeyLink = ? AND linkWithPaymentId = ?";
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (uniqueKeyLink == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyLink);
    }
    _argIndex++;
    _statement.bindLong(_argIndex, linkWithPaymentId);
    _argIndex++;
    __db.beginTransaction();
    try {
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns full rows for one account key; the filter is the same as getLinkUniqueKeyByAccount's,
   * but whole entities are returned.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinksByTransactionUniqueKey(final String uniqueKey) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKey);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item;
        _item = new LinkWithPaymentEntity();
        final int _tmpLinkWithPaymentId;
        _tmpLinkWithPaymentId = _cursor.getInt(_cursorIndexOfLinkWithPaymentId);
        _item.setLinkWithPaymentId(_tmpLinkWithPaymentId);
        final String _tmpUniqueKeyLink;
        _tmpUniqueKeyLink = _cursor.getString(_cursorIndexOfUniqueKeyLink);
        _item.setUniqueKeyLink(_tmpUniqueKeyLink);
        final String _tmpUniqueKeyLinkWithAccountEntity;
        _tmpUniqueKeyLinkWithAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity);
        _item.setUniqueKeyLinkWithAccountEntity(_tmpUniqueKeyLinkWithAccountEntity);
        final String _tmpUniqueKeyFKPaymentEntity;
        _tmpUniqueKeyFKPaymentEntity = _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity);
        _item.setUniqueKeyFKPaymentEntity(_tmpUniqueKeyFKPaymentEntity);
        final String _tmpUniqueKeyClientAccountEntity;
        _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
        _item.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
        final Date _tmpServerModifiedDate;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final int _tmpTransactionLinkType;
        _tmpTransactionLinkType = _cursor.getInt(_cursorIndexOfTransactionLinkType);
        _item.setTransactionLinkType(_tmpTransactionLinkType);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final int _tmpLinkType;
        _tmpLinkType = _cursor.getInt(_cursorIndexOfLinkType);
        _item.setLinkType(_tmpLinkType);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the total amount linked from one payment. COALESCE turns the NULL that SUM gives when
   * no rows match into 0, so a payment with no links yields 0.0, and links of 100.0 and 50.5 give
   * 150.5.
   */
  @Override
  public double getAllocatedAmount(final String uniqueKeyPayment) {
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // The aggregate returns one row, so this branch is the one taken; the else branch only
      // applies to a cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
   * Returns the total linked onto one account key, from the account side; this is 0.0 when nothing
   * is linked, because of COALESCE.
   */
  @Override
  public double getTotalLinkedAmount(final String uniqueKeyTransaction) {
    final String _sql = "SELECT COALESCE(SUM(amount), 0) FROM LinkWithPaymentEntity WHERE uniqueKeyLinkWithAccountEntity = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyTransaction == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyTransaction);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getDouble(0);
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
   * Returns a payment's links limited to one organisation. After binding, the query is handed to
   * readLinks, which runs it and releases it.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinksForPayment(final String uniqueKeyPayment, final long orgId) {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    // orgId is the second placeholder.
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    // Ownership of the pooled query passes to readLinks, which releases it, so the query must not
    // be used after this call.
    return readLinks(_statement);
  }

  /**
   * Returns the links whose payment key appears as otherUniqueKeyFK in SyncRejectedEntity rows
   * with entityType 27; the query has no parameters.
   */
  @Override
  public List<LinkWithPaymentEntity> getLinksToDelete() {
    final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyFKPaymentEntity IN (SELECT otherUniqueKeyFK FROM SyncRejectedEntity WHERE entityType = 27)";
    // Zero argument slots, as the SQL contains no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return readLinks(_statement);
  }

  /** The links that a query over LinkWithPaymentEntity's columns returns. */
  private List<LinkWithPaymentEntity> readLinks(final RoomSQLiteQuery _statement) {
    // Callers bind every parameter before passing the query in. This method runs it, maps each row
    // with isNull-checked column reads, then closes the cursor and releases the query, so the
    // query is finished once this returns.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A query passed in must return all fourteen columns by these names; a missing one throws
      // here before any row is mapped.
      final int _cursorIndexOfLinkWithPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "linkWithPaymentId");
      final int _cursorIndexOfUniqueKeyLink = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLink");
      final int _cursorIndexOfUniqueKeyLinkWithAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyLinkWithAccountEntity");
      final int _cursorIndexOfUniqueKeyFKPaymentEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKPaymentEntity");
      final int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfTransactionLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionLinkType");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final List<LinkWithPaymentEntity> _result = new ArrayList<LinkWithPaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LinkWithPaymentEntity _item = new LinkWithPaymentEntity();
        _item.setLinkWithPaymentId(_cursor.getInt(_cursorIndexOfLinkWithPaymentId));
        _item.setUniqueKeyLink(_cursor.isNull(_cursorIndexOfUniqueKeyLink) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLink));
        _item.setUniqueKeyLinkWithAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyLinkWithAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyLinkWithAccountEntity));
        _item.setUniqueKeyFKPaymentEntity(_cursor.isNull(_cursorIndexOfUniqueKeyFKPaymentEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKPaymentEntity));
        _item.setUniqueKeyClientAccountEntity(_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setTransactionLinkType(_cursor.getInt(_cursorIndexOfTransactionLinkType));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setLinkType(_cursor.getInt(_cursorIndexOfLinkType));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.add(_item);
      }
      // The cursor is closed and the query released here for both callers, whether mapping
      // finished or threw.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
