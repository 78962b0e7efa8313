/*
 * Implements the write-off data access interface on a Room database: it inserts or replaces
 * write-off rows, moves their pushFlag and organisation id, deletes them by several keys, and
 * reads them back as full entities, key lists, a sum and a count. Each write runs inside a begin,
 * setTransactionSuccessful, end block, so an exception rolls it back. Fixed statements are
 * compiled once and shared through acquire and release, while IN-list statements are built per
 * call with one placeholder per key. getAllDataByOrgId scans write-off rows twice inside one
 * transaction: first it collects ledger keys, then it bulk-loads the matching ledgers and ledger
 * entries through loadLedgers and loadLedgerEntries, then it pairs each row with its relations.
 * Cursors are closed in finally blocks.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.WriteOffAllData;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.WriteOffEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public final class WriteOffDao2 implements WriteOffDao {
   /**
    * Database that every statement and query here runs against; it also supplies the transactions
    * that wrap each write.
    */
   private final RoomDatabase __db;
   /**
    * Binds a WriteOffEntity to the eleven-column INSERT OR REPLACE built in the constructor;
    * insertWriteOff is its only user.
    */
   private final EntityInsertionAdapter<WriteOffEntity> __insertionAdapterOfWriteOffEntity;
   /**
    * Shared statements are compiled on demand and reused across calls through acquire and release;
    * those with parameters are rebound on every use.
    */
   private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;
   private final SharedSQLiteStatement __preparedStmtOfUpdateAmount;
   private final SharedSQLiteStatement __preparedStmtOfDeleteByWriteOffKey;
   private final SharedSQLiteStatement __preparedStmtOfDeleteByOtherFk;
   private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;
   private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

   public WriteOffDao2(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfWriteOffEntity = new EntityInsertionAdapter<WriteOffEntity>(__db) {
         @Override
         protected String createQuery() {
            // nullif(?, 0) turns a writeOffId of 0 into NULL so the database generates the id,
            // while any other id is written as given; OR REPLACE deletes a row that conflicts on a
            // key before inserting. Placeholders 1 to 11 follow this column list, and bind must
            // keep the same order.
            return "INSERT OR REPLACE INTO `WriteOffEntity` (`writeOffId`,`uniqueKeyWriteOff`,`uniqueKeyFKLedger`,`uniqueKeyClientAccountEntity`,`uniqueKeyOtherFK`,`amount`,`orgId`,`pushFlag`,`enable`,`serverModifiedDate`,`deviceCreateDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(final SupportSQLiteStatement statement, final WriteOffEntity entity) {
            // Index 1 is writeOffId, 2 to 5 are the four key strings, 6 to 9 the numeric fields
            // and 10 and 11 the two dates, matching the column list in createQuery.
            statement.bindLong(1, entity.getWriteOffId());
            // Null strings go through bindNull because bindString does not accept null.
            if (entity.getUniqueKeyWriteOff() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getUniqueKeyWriteOff());
            }

            if (entity.getUniqueKeyFKLedger() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getUniqueKeyFKLedger());
            }

            if (entity.getUniqueKeyClientAccountEntity() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, entity.getUniqueKeyClientAccountEntity());
            }

            if (entity.getUniqueKeyOtherFK() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getUniqueKeyOtherFK());
            }

            statement.bindDouble(6, entity.getAmount());
            // orgId, pushFlag and enable are bound as longs; pushFlag is the value the update
            // statements below overwrite with 2 or 3.
            statement.bindLong(7, entity.getOrgId());
            statement.bindLong(8, entity.getPushFlag());
            statement.bindLong(9, entity.getEnable());
            // Dates are stored as the text the converters produce; a null result from a converter
            // is stored as SQL NULL.
            String _tmp = ServerDateConverter.toDbValue(entity.getServerModifiedDate());
            if (_tmp == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, _tmp);
            }

            String _tmp_1 = DeviceDateConverter.toDbValue(entity.getDeviceCreateDate());
            if (_tmp_1 == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, _tmp_1);
            }

         }
      };
      // Keeps the row but sets pushFlag to 3 and a new serverModifiedDate; getAllDataByOrgId reads
      // only flags 0 to 2, so a row marked this way drops out of that read.
      this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE WriteOffEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyWriteOff =?";
         }
      };
      // Changes the amount and sets pushFlag to 2, the same flag that markSynced and
      // markOrgAssigned set.
      this.__preparedStmtOfUpdateAmount = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE WriteOffEntity SET pushFlag = 2, amount =? WHERE uniqueKeyWriteOff =?";
         }
      };
      // Shared delete by uniqueKeyWriteOff that countByKey executes.
      this.__preparedStmtOfDeleteByWriteOffKey = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM WriteOffEntity WHERE uniqueKeyWriteOff = ?";
         }
      };
      this.__preparedStmtOfDeleteByOtherFk = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM WriteOffEntity WHERE uniqueKeyOtherFK = ?";
         }
      };
      // Fills in the organisation only where orgId is still 0 and flags those rows with pushFlag
      // 2; rows whose orgId is NULL don't satisfy orgId = 0 and keep their value.
      this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "UPDATE WriteOffEntity SET orgId =? , pushFlag = 2 WHERE orgId = 0";
         }
      };
      // Unfiltered delete that clears the whole table, run by delete().
      this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM WriteOffEntity";
         }
      };
   }

   @Override
   public long insertWriteOff(final WriteOffEntity writeOff) {
      // Room's assertNotSuspendingTransaction stops this blocking call from running inside a
      // coroutine-based transaction. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls back.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long _result;
      try {
         // Returns the row id SQLite reports for the insert, which for a writeOffId of 0 is the
         // newly generated id.
         _result = this.__insertionAdapterOfWriteOffEntity.insertAndReturnId(writeOff);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Sums amount over rows matching both the other-FK key and the organisation; two matching rows
    * of 10.5 and 4.5 give 15.0. A null key is bound as NULL, and since = NULL is never true in SQL
    * it matches no row.
    */
   @Override
   public double sumAmountByKey(final String otherFkKey, final long orgId) {
      String _sql = "SELECT sum(amount) FROM WriteOffEntity WHERE uniqueKeyOtherFK = ? AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (otherFkKey == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, otherFkKey);
      }

      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         double _result;
         // An aggregate without GROUP BY returns exactly one row even when nothing matches, so the
         // 0.0 branch is reached only on an empty cursor.
         if (_cursor.moveToFirst()) {
            _result = _cursor.getDouble(0);
         } else {
            _result = 0.0;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Counts rows still lacking an organisation, treating orgId 0 and NULL alike. COUNT(*) yields
    * one row, so the 0L branch is reached only on an empty cursor.
    */
   @Override
   public long getCountWithoutOrgId() {
      String _sql = "SELECT COUNT(*) FROM WriteOffEntity WHERE orgId = 0 OR orgId IS NULL";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         long _result;
         if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
         } else {
            _result = 0L;
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Runs the shared delete by uniqueKeyWriteOff and returns executeUpdateDelete's count of
    * removed rows: for example 1 for one matching row, and 0 when none match or writeOffKey is
    * null.
    */
   @Override
   public int countByKey(final String writeOffKey) {
      this.__db.assertNotSuspendingTransaction();
      // Acquired before binding and released in the outer finally, so the statement goes back to
      // the pool even if the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByWriteOffKey.acquire();
      int _argIndex = 1;
      if (writeOffKey == null) {
         _stmt.bindNull(_argIndex);
      } else {
         _stmt.bindString(_argIndex, writeOffKey);
      }

      int _result;
      try {
         this.__db.beginTransaction();

         try {
            _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }

         return _result;
      } finally {
         this.__preparedStmtOfDeleteByWriteOffKey.release(_stmt);
      }
   }

   /**
    * Deletes rows whose uniqueKeyOtherFK is in keys and returns how many were removed. The SQL is
    * built per call: for three keys it reads IN (?,?,?), with the keys bound at indexes 1 to 3.
    */
   @Override
   public int countByKeys(final List<String> keys) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM WriteOffEntity WHERE uniqueKeyOtherFK IN (");
      // A null list still gets one placeholder, bound to NULL below; IN (NULL) matches no row, so
      // nothing is removed and 0 is returned. An empty list yields IN (), which SQLite treats as
      // matching nothing.
      int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      if (keys == null) {
         _stmt.bindNull(_argIndex);
      } else {
         for (String _item : keys) {
            if (_item == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _item);
            }

            // Each key, null or not, takes the next index, so placeholders and values stay
            // aligned.
            ++_argIndex;
         }
      }

      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Same construction as countByKeys but matches on uniqueKeyWriteOff; returns the number of rows
    * deleted, with the same null and empty-list behaviour.
    */
   @Override
   public int deleteByKeys(final List<String> keys) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM WriteOffEntity WHERE uniqueKeyWriteOff IN (");
      int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      if (keys == null) {
         _stmt.bindNull(_argIndex);
      } else {
         for (String _item : keys) {
            if (_item == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
         }
      }

      this.__db.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      return _result;
   }

   /**
    * Returns up to limit write-offs of the organisation whose pushFlag is 0, 1 or 2, each bundled
    * with its ledger and that ledger's entries; in SQLite a negative LIMIT removes the cap.
    */
   @Override
   public List<WriteOffAllData> getAllDataByOrgId(final long orgId, final int limit) {
      final String _sql = "SELECT * FROM WriteOffEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      _argIndex = 2;
      _statement.bindLong(_argIndex, (long)limit);
      this.__db.assertNotSuspendingTransaction();
      // The write-off scan and both relation queries run as one unit on the same connection;
      // setTransactionSuccessful is reached only after the whole list has been built.
      this.__db.beginTransaction();

      try {
         Cursor _cursor = DBUtil.query(this.__db, _statement, true, null);

         try {
            int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
            int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
            int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
            int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
            int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            // Both maps are keyed by uniqueKeyFKLedger: the ledger map starts each key with a null
            // value and the entries map with an empty list, and the two loaders fill them in
            // place.
            ArrayMap<String, LedgerEntity> _collectionLedger = new ArrayMap<>();
            ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntries = new ArrayMap<>();

            // First pass: collect the ledger keys whose relations must be loaded
            while (_cursor.moveToNext()) {
               String _tmpKey;
               if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
               }

               // ArrayMap keeps one entry per key, so write-offs that share a ledger add that key
               // once and cause one lookup.
               if (_tmpKey != null) {
                  _collectionLedger.put(_tmpKey, null);
               }

               // The key is read a second time for the entries map, so both maps end up with the
               // same set of non-null keys.
               if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
               }

               // Pre-creating the list matters because loadLedgerEntries appends only to lists
               // already in the map and drops rows for any other key.
               if (_tmpKey != null && !_collectionLedgerEntries.containsKey(_tmpKey)) {
                  _collectionLedgerEntries.put(_tmpKey, new ArrayList<>());
               }
            }

            // Rewinds to before the first row so the second moveToNext loop starts again at row 0.
            _cursor.moveToPosition(-1);
            // Both loaders finish before any result item is built, so the lookups below find
            // filled maps.
            this.loadLedgers(_collectionLedger);
            this.loadLedgerEntries(_collectionLedgerEntries);
            // Sized to the cursor's row count, which the LIMIT keeps at most limit.
            List<WriteOffAllData> _result = new ArrayList<>(_cursor.getCount());

            // Second pass: one WriteOffAllData per cursor row, in cursor order.
            while (_cursor.moveToNext()) {
               WriteOffEntity _tmpWriteOff;
               // A row whose columns are all null carries no write-off
               if (_cursor.isNull(_cursorIndexOfWriteOffId) && _cursor.isNull(_cursorIndexOfUniqueKeyWriteOff) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity) && _cursor.isNull(_cursorIndexOfUniqueKeyOtherFK) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                  // Such a row still produces a result item; its ledger key is null as well, so it
                  // pairs a null write-off with a null ledger and an empty entry list.
                  _tmpWriteOff = null;
               } else {
                  _tmpWriteOff = new WriteOffEntity();
                  // Numeric columns are read directly, while each text column gets an isNull check
                  // first so that SQL NULL stays Java null.
                  _tmpWriteOff.setWriteOffId(_cursor.getInt(_cursorIndexOfWriteOffId));
                  String _tmpUniqueKeyWriteOff;
                  if (_cursor.isNull(_cursorIndexOfUniqueKeyWriteOff)) {
                     _tmpUniqueKeyWriteOff = null;
                  } else {
                     _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
                  }

                  _tmpWriteOff.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
                  String _tmpUniqueKeyFKLedger;
                  if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                     _tmpUniqueKeyFKLedger = null;
                  } else {
                     _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                  }

                  _tmpWriteOff.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                  String _tmpUniqueKeyClientAccountEntity;
                  if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
                     _tmpUniqueKeyClientAccountEntity = null;
                  } else {
                     _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
                  }

                  _tmpWriteOff.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
                  String _tmpUniqueKeyOtherFK;
                  if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherFK)) {
                     _tmpUniqueKeyOtherFK = null;
                  } else {
                     _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
                  }

                  _tmpWriteOff.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
                  _tmpWriteOff.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                  _tmpWriteOff.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
                  _tmpWriteOff.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                  _tmpWriteOff.setEnable(_cursor.getInt(_cursorIndexOfEnable));
                  String _tmpServerModifiedDate;
                  if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                     _tmpServerModifiedDate = null;
                  } else {
                     _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
                  }

                  // Dates go back through the same converters that insertWriteOff used, so the
                  // text written there is the text parsed here.
                  _tmpWriteOff.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpServerModifiedDate));
                  String _tmpDeviceCreateDate;
                  if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
                     _tmpDeviceCreateDate = null;
                  } else {
                     _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                  }

                  _tmpWriteOff.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpDeviceCreateDate));
               }

               String _tmpKey;
               if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
               }

               // Stays null when the ledger key is null, or when no ledger row had that
               // uniqueKeyLedger and the map kept its null placeholder.
               LedgerEntity _tmpLedger = null;
               if (_tmpKey != null) {
                  _tmpLedger = _collectionLedger.get(_tmpKey);
               }

               if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                  _tmpKey = null;
               } else {
                  _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
               }

               ArrayList<LedgerEntryEntity> _tmpLedgerEntries;
               // Items with the same ledger key receive the same list object and the same
               // LedgerEntity, so changing one item's relations changes every item sharing that
               // ledger; a null key gets its own fresh empty list.
               if (_tmpKey != null) {
                  _tmpLedgerEntries = _collectionLedgerEntries.get(_tmpKey);
               } else {
                  _tmpLedgerEntries = new ArrayList<>();
               }

               WriteOffAllData _item = new WriteOffAllData();
               _item.setWriteOffEntity(_tmpWriteOff);
               _item.setLedgerEntity(_tmpLedger);
               _item.setLedgerEntryEntity(_tmpLedgerEntries);
               _result.add(_item);
            }

            // Marking success lets endTransaction commit; an exception while mapping skips this,
            // and the transaction is rolled back, though this method writes nothing.
            this.__db.setTransactionSuccessful();
            return _result;
         } finally {
            _cursor.close();
            _statement.release();
         }
      } finally {
         this.__db.endTransaction();
      }
   }

   /**
    * Stamps orgId on every row whose orgId is still 0 and sets their pushFlag to 2 through the
    * shared statement; the count of affected rows is discarded.
    */
   @Override
   public void markOrgAssigned(final long orgId) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOrgId.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, orgId);

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfUpdateOrgId.release(_stmt);
      }

   }

   /**
    * Lists uniqueKeyWriteOff for every row of the organisation, whatever its pushFlag or enable
    * value; a NULL key appears in the list as null.
    */
   @Override
   public List<String> getKeysByOrgId(final long orgId) {
      String _sql = "Select uniqueKeyWriteOff from WriteOffEntity where orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Sets pushFlag to 2 on rows whose uniqueKeyWriteOff is in keys; a null list binds a single
    * NULL placeholder and updates nothing.
    */
   @Override
   public void markSynced(final List<String> keys) {
      this.__db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("UPDATE WriteOffEntity SET pushFlag = 2 WHERE uniqueKeyWriteOff IN(");
      int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
      int _argIndex = 1;
      if (keys == null) {
         _stmt.bindNull(_argIndex);
      } else {
         for (String _item : keys) {
            if (_item == null) {
               _stmt.bindNull(_argIndex);
            } else {
               _stmt.bindString(_argIndex, _item);
            }

            ++_argIndex;
         }
      }

      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Empties the table in one transaction through the shared delete-all statement, releasing that
    * statement in the outer finally.
    */
   @Override
   public void delete() {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();

      try {
         this.__db.beginTransaction();

         try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
         } finally {
            this.__db.endTransaction();
         }
      } finally {
         this.__preparedStmtOfDeleteAll.release(_stmt);
      }

   }

   /**
    * Returns uniqueKeyFKLedger for rows matching enable, one uniqueKeyOtherFK value and orgId. IN
    * (?) with a single placeholder acts as equality, so typeValue is compared as a whole string
    * and not split into a list; a null typeValue matches nothing.
    */
   @Override
   public List<String> getKeysByTypeAndNameList2(final int type, final String typeValue, final long orgId) {
      String _sql = "SELECT uniqueKeyFKLedger FROM WriteOffEntity WHERE enable = ? AND uniqueKeyOtherFK  IN (?) AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)type);
      _argIndex = 2;
      if (typeValue == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, typeValue);
      }

      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Returns the largest serverModifiedDate text stored for the organisation, as raw text that
    * does not pass through ServerDateConverter. SQLite sorts NULL below every value, so under DESC
    * a NULL is picked only when all matching rows have one; no matching row also gives null.
    */
   @Override
   public String getNameById(final long orgId) {
      String _sql = "SELECT serverModifiedDate FROM WriteOffEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         String _result;
         if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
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
    * Multi-key form of getKeysByTypeAndNameList2: selects uniqueKeyFKLedger where enable matches
    * and uniqueKeyOtherFK is any value in otherFkKeyList, within the organisation.
    */
   @Override
   public List<String> getKeysByTypeAndOrgId(final int enable, final List<String> otherFkKeyList, final long orgId) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT uniqueKeyFKLedger FROM WriteOffEntity WHERE enable = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND uniqueKeyOtherFK  IN (");
      int _inputSize = otherFkKeyList == null ? 1 : otherFkKeyList.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId=");
      _stringBuilder.append("?");
      String _sql = _stringBuilder.toString();
      // One slot for enable, one for orgId and one per key. For three keys the SQL reads enable =
      // ? AND uniqueKeyOtherFK IN (?,?,?) AND orgId=?, so enable binds at 1, the keys at 2 to 4
      // and orgId at 5.
      int _argCount = 1 + 1 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)enable);
      _argIndex = 2;
      if (otherFkKeyList == null) {
         _statement.bindNull(_argIndex);
      } else {
         for (String _item : otherFkKeyList) {
            if (_item == null) {
               _statement.bindNull(_argIndex);
            } else {
               _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
         }
      }

      // Recomputed from inputSize rather than taken from the loop, so orgId lands at 2 + inputSize
      // even when the null-list branch bound only index 2.
      _argIndex = 2 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Looks up a write-off by ledger key (uniqueKeyFKLedger), not by uniqueKeyWriteOff, within the
    * organisation. There is no ORDER BY, so when several rows share the ledger key the one
    * returned is whichever SQLite yields first; null means no match.
    */
   @Override
   public WriteOffEntity getByKeyAndOrgId(final String key, final long orgId) {
      String _sql = "SELECT * FROM WriteOffEntity WHERE uniqueKeyFKLedger = ? AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Column positions are resolved by name, and getColumnIndexOrThrow fails at once if the
         // result lacks any of the eleven columns.
         int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
         int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
         int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
         int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
         int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
         int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
         int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
         int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
         int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
         int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
         WriteOffEntity _result;
         if (_cursor.moveToFirst()) {
            WriteOffEntity _cursorResult = new WriteOffEntity();
            _cursorResult.setWriteOffId(_cursor.getInt(_cursorIndexOfWriteOffId));
            String _tmpUniqueKeyWriteOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyWriteOff)) {
               _tmpUniqueKeyWriteOff = null;
            } else {
               _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
            }

            _cursorResult.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
            String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
               _tmpUniqueKeyFKLedger = null;
            } else {
               _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }

            _cursorResult.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
               _tmpUniqueKeyClientAccountEntity = null;
            } else {
               _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }

            _cursorResult.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            String _tmpUniqueKeyOtherFK;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherFK)) {
               _tmpUniqueKeyOtherFK = null;
            } else {
               _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
            }

            _cursorResult.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
            _cursorResult.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _cursorResult.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _cursorResult.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _cursorResult.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
               _tmpServerModifiedDate = null;
            } else {
               _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }

            _cursorResult.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpServerModifiedDate));
            String _tmpDeviceCreateDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
               _tmpDeviceCreateDate = null;
            } else {
               _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }

            _cursorResult.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpDeviceCreateDate));
            _result = _cursorResult;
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
    * Fetches full rows whose uniqueKeyWriteOff is in keys and that belong to orgId. Keys without a
    * row are absent from the result, and the list follows query order, not the order of keys.
    */
   @Override
   public List<WriteOffEntity> getByKeys(final List<String> keys, final long orgId) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT * FROM WriteOffEntity WHERE uniqueKeyWriteOff  IN (");
      int _inputSize = keys == null ? 1 : keys.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId=");
      _stringBuilder.append("?");
      String _sql = _stringBuilder.toString();
      // Keys take indexes 1 to inputSize and orgId takes the slot after them: two keys give IN
      // (?,?) with orgId at 3, and a null list gives IN (?) bound to NULL with orgId at 2.
      int _argCount = 1 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      if (keys == null) {
         _statement.bindNull(_argIndex);
      } else {
         for (String _item : keys) {
            if (_item == null) {
               _statement.bindNull(_argIndex);
            } else {
               _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
         }
      }

      _argIndex = 1 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<WriteOffEntity> _result;
      try {
         int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
         int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
         int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
         int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
         int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
         int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
         int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
         int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
         int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
         int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            WriteOffEntity _item_1 = new WriteOffEntity();
            _item_1.setWriteOffId(_cursor.getInt(_cursorIndexOfWriteOffId));
            String _tmpUniqueKeyWriteOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyWriteOff)) {
               _tmpUniqueKeyWriteOff = null;
            } else {
               _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
            }

            _item_1.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
            String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
               _tmpUniqueKeyFKLedger = null;
            } else {
               _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }

            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
               _tmpUniqueKeyClientAccountEntity = null;
            } else {
               _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }

            _item_1.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            String _tmpUniqueKeyOtherFK;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherFK)) {
               _tmpUniqueKeyOtherFK = null;
            } else {
               _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
            }

            _item_1.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
               _tmpServerModifiedDate = null;
            } else {
               _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }

            _item_1.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpServerModifiedDate));
            String _tmpDeviceCreateDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
               _tmpDeviceCreateDate = null;
            } else {
               _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }

            _item_1.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpDeviceCreateDate));
            _result.add(_item_1);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Runs the same ledger-key lookup as getByKeyAndOrgId, returning the first matching row or null
    * in the same way.
    */
   @Override
   public WriteOffEntity getByKeyAndOrgIdOrNull(final String key, final long orgId) {
      String _sql = "SELECT * FROM WriteOffEntity WHERE uniqueKeyFKLedger =? AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
         int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
         int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
         int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
         int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
         int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
         int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
         int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
         int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
         int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
         WriteOffEntity _result;
         if (_cursor.moveToFirst()) {
            WriteOffEntity _cursorResult = new WriteOffEntity();
            _cursorResult.setWriteOffId(_cursor.getInt(_cursorIndexOfWriteOffId));
            String _tmpUniqueKeyWriteOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyWriteOff)) {
               _tmpUniqueKeyWriteOff = null;
            } else {
               _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
            }

            _cursorResult.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
            String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
               _tmpUniqueKeyFKLedger = null;
            } else {
               _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }

            _cursorResult.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
               _tmpUniqueKeyClientAccountEntity = null;
            } else {
               _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }

            _cursorResult.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            String _tmpUniqueKeyOtherFK;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherFK)) {
               _tmpUniqueKeyOtherFK = null;
            } else {
               _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
            }

            _cursorResult.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
            _cursorResult.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _cursorResult.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _cursorResult.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _cursorResult.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
               _tmpServerModifiedDate = null;
            } else {
               _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }

            _cursorResult.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpServerModifiedDate));
            String _tmpDeviceCreateDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
               _tmpDeviceCreateDate = null;
            } else {
               _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }

            _cursorResult.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpDeviceCreateDate));
            _result = _cursorResult;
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
    * Unlike the two ledger-key lookups, this one matches uniqueKeyWriteOff; the first matching row
    * becomes the result, and null means none.
    */
   @Override
   public WriteOffEntity getByKeyAndOrgIdFirst(final String key, final long orgId) {
      String _sql = "SELECT * FROM WriteOffEntity WHERE uniqueKeyWriteOff = ? AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      _argIndex = 2;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfWriteOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "writeOffId");
         int _cursorIndexOfUniqueKeyWriteOff = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyWriteOff");
         int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
         int _cursorIndexOfUniqueKeyClientAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClientAccountEntity");
         int _cursorIndexOfUniqueKeyOtherFK = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOtherFK");
         int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
         int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
         int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
         int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
         int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
         int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
         WriteOffEntity _result;
         if (_cursor.moveToFirst()) {
            WriteOffEntity _cursorResult = new WriteOffEntity();
            _cursorResult.setWriteOffId(_cursor.getInt(_cursorIndexOfWriteOffId));
            String _tmpUniqueKeyWriteOff;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyWriteOff)) {
               _tmpUniqueKeyWriteOff = null;
            } else {
               _tmpUniqueKeyWriteOff = _cursor.getString(_cursorIndexOfUniqueKeyWriteOff);
            }

            _cursorResult.setUniqueKeyWriteOff(_tmpUniqueKeyWriteOff);
            String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
               _tmpUniqueKeyFKLedger = null;
            } else {
               _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }

            _cursorResult.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            String _tmpUniqueKeyClientAccountEntity;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyClientAccountEntity)) {
               _tmpUniqueKeyClientAccountEntity = null;
            } else {
               _tmpUniqueKeyClientAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyClientAccountEntity);
            }

            _cursorResult.setUniqueKeyClientAccountEntity(_tmpUniqueKeyClientAccountEntity);
            String _tmpUniqueKeyOtherFK;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherFK)) {
               _tmpUniqueKeyOtherFK = null;
            } else {
               _tmpUniqueKeyOtherFK = _cursor.getString(_cursorIndexOfUniqueKeyOtherFK);
            }

            _cursorResult.setUniqueKeyOtherFK(_tmpUniqueKeyOtherFK);
            _cursorResult.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _cursorResult.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _cursorResult.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _cursorResult.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
               _tmpServerModifiedDate = null;
            } else {
               _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }

            _cursorResult.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpServerModifiedDate));
            String _tmpDeviceCreateDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
               _tmpDeviceCreateDate = null;
            } else {
               _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
            }

            _cursorResult.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpDeviceCreateDate));
            _result = _cursorResult;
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
    * Returns uniqueKeyWriteOff for rows whose enable equals typeId and whose ledger key equals key
    * in the organisation; the single-placeholder IN (?) acts as equality, and a null key matches
    * nothing.
    */
   @Override
   public List<String> getKeysByTypeAndNameList(final int typeId, final String key, final long orgId) {
      String _sql = "SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE enable = ? AND uniqueKeyFKLedger  IN (?) AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)typeId);
      _argIndex = 2;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Like getKeysByTypeAndOrgId, but returns uniqueKeyWriteOff instead of the ledger key: enable
    * binds at 1, the list from 2, and orgId at 2 + list size, so a list of four puts orgId at 6.
    */
   @Override
   public List<String> getKeysByTypeAndKeyList(final int typeId, final List<String> key, final long orgId) {
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE enable = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" AND uniqueKeyOtherFK  IN (");
      int _inputSize = key == null ? 1 : key.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") AND orgId=");
      _stringBuilder.append("?");
      String _sql = _stringBuilder.toString();
      int _argCount = 1 + 1 + _inputSize;
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)typeId);
      _argIndex = 2;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         for (String _item : key) {
            if (_item == null) {
               _statement.bindNull(_argIndex);
            } else {
               _statement.bindString(_argIndex, _item);
            }

            ++_argIndex;
         }
      }

      _argIndex = 2 + _inputSize;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Single-value form of getKeysByTypeAndKeyList: one uniqueKeyOtherFK value inside IN (?),
    * returning uniqueKeyWriteOff.
    */
   @Override
   public List<String> getKeysByTypeAndNameSet(final int typeId, final String key, final long orgId) {
      String _sql = "SELECT uniqueKeyWriteOff FROM WriteOffEntity WHERE enable = ? AND uniqueKeyOtherFK  IN (?) AND orgId=?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, (long)typeId);
      _argIndex = 2;
      if (key == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, key);
      }

      _argIndex = 3;
      _statement.bindLong(_argIndex, orgId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      List<String> _result;
      try {
         _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            if (_cursor.isNull(0)) {
               _item = null;
            } else {
               _item = _cursor.getString(0);
            }

            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   /**
    * Fills each key of the map in place with the LedgerEntity whose uniqueKeyLedger equals it.
    * Keys without a matching ledger keep their null value, and ledger rows whose key is not in the
    * map are ignored.
    */
   private void loadLedgers(ArrayMap<String, LedgerEntity> _map) {
      Set<String> _tmpInnerKeySet = _map.keySet();
      // An empty map means no row had a ledger key, so no query runs.
      if (!_tmpInnerKeySet.isEmpty()) {
         // Too many keys for one statement: load the map in chunks
         if (_map.size() > 999) {
            // 999 is the usual SQLite cap on bound parameters. A map of 1,500 keys is split by
            // RelationUtil, and each chunk re-enters this method through loadLedgersChunk; a map
            // of exactly 999 keys goes out as one query.
            RelationUtil.recursiveFetchArrayMap(_map, false, _mapChunk -> loadLedgersChunk(_mapChunk));
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
            int _inputSize = _tmpInnerKeySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
            int _argIndex = 1;

            // Binding follows the key set's iteration order; the order has no effect because rows
            // are matched back by key.
            for(String _item : _tmpInnerKeySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }

               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

            try {
               // getColumnIndex returns -1 rather than throwing when the column is absent, and in
               // that case no ledger is filled.
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
               if (_itemKeyIndex != -1) {
                  while(_cursor.moveToNext()) {
                     String _tmpKey;
                     if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey = null;
                     } else {
                        _tmpKey = _cursor.getString(_itemKeyIndex);
                     }

                     if (_tmpKey != null) {
                        if (_map.containsKey(_tmpKey)) {
                           LedgerEntity _ledger = new LedgerEntity();
                           // Positions 0 to 11 follow the SELECT column list above, so reordering
                           // that list means renumbering these reads.
                           _ledger.setLedgerId(_cursor.getLong(0));
                           String _tmpValue;
                           if (_cursor.isNull(1)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(1);
                           }

                           _ledger.setNarration(_tmpValue);
                           if (_cursor.isNull(2)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(2);
                           }

                           // createDate and modifiedDate go through DateConverter, while
                           // deviceCreateDate and serverModifiedDate use the device and server
                           // converters.
                           _ledger.setCreateDate(DateConverter.fromDbValue(_tmpValue));
                           _ledger.setOrgId(_cursor.getLong(3));
                           if (_cursor.isNull(4)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(4);
                           }

                           _ledger.setUniqueKeyLedger(_tmpValue);
                           if (_cursor.isNull(5)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(5);
                           }

                           _ledger.setModifiedDate(DateConverter.fromDbValue(_tmpValue));
                           if (_cursor.isNull(6)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(6);
                           }

                           _ledger.setDeviceCreateDate(DeviceDateConverter.fromDbValue(_tmpValue));
                           if (_cursor.isNull(7)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(7);
                           }

                           _ledger.setServerModifiedDate(ServerDateConverter.fromDbValue(_tmpValue));
                           _ledger.setEnable(_cursor.getInt(8));
                           _ledger.setPushFlag(_cursor.getInt(9));
                           _ledger.setLedgerType(_cursor.getInt(10));
                           if (_cursor.isNull(11)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(11);
                           }

                           _ledger.setTransactionNo(_tmpValue);
                           // put replaces the null placeholder; if two ledger rows share a key,
                           // the later row wins.
                           _map.put(_tmpKey, _ledger);
                        }
                     }
                  }
               }
            } finally {
               _cursor.close();
            }

         }
      }
   }

   /**
    * Appends every LedgerEntryEntity whose uniqueKeyFKLedger matches a key to that key's list, so
    * one ledger can gain many entries; keys without entries keep the empty list the caller
    * created.
    */
   private void loadLedgerEntries(ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
      Set<String> _tmpInnerKeySet = _map.keySet();
      if (!_tmpInnerKeySet.isEmpty()) {
         // Too many keys for one statement: load the map in chunks
         if (_map.size() > 999) {
            // The true flag tells RelationUtil that the values are lists; chunks come back into
            // this method through loadLedgerEntriesChunk.
            RelationUtil.recursiveFetchArrayMap(_map, true, _mapChunk -> loadLedgerEntriesChunk(_mapChunk));
         } else {
            StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
            int _inputSize = _tmpInnerKeySet.size();
            StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            int _argCount = 0 + _inputSize;
            RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
            int _argIndex = 1;

            for(String _item : _tmpInnerKeySet) {
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }

               ++_argIndex;
            }

            Cursor _cursor = DBUtil.query(this.__db, _stmt, false, null);

            try {
               int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
               if (_itemKeyIndex != -1) {
                  while(_cursor.moveToNext()) {
                     String _tmpKey;
                     if (_cursor.isNull(_itemKeyIndex)) {
                        _tmpKey = null;
                     } else {
                        _tmpKey = _cursor.getString(_itemKeyIndex);
                     }

                     if (_tmpKey != null) {
                        ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
                        // A row whose key has no pre-created list is skipped, which is why
                        // getAllDataByOrgId seeds an empty list for each key.
                        if (_tmpRelation != null) {
                           LedgerEntryEntity _entry = new LedgerEntryEntity();
                           // Reads follow the SELECT list order, from 0 for ledgerEntryId to 10
                           // for modifiedDate.
                           _entry.setLedgerEntryId(_cursor.getLong(0));
                           _entry.setAmount(_cursor.getDouble(1));
                           _entry.setDrCrType(_cursor.getInt(2));
                           String _tmpValue;
                           if (_cursor.isNull(3)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(3);
                           }

                           _entry.setUniqueKeyAccount(_tmpValue);
                           if (_cursor.isNull(4)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(4);
                           }

                           _entry.setUniqueKeyLedgerEntry(_tmpValue);
                           if (_cursor.isNull(5)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(5);
                           }

                           _entry.setUniqueKeyFKLedger(_tmpValue);
                           _entry.setOrgId(_cursor.getLong(6));
                           _entry.setEnable(_cursor.getInt(7));
                           _entry.setPushFlag(_cursor.getInt(8));
                           if (_cursor.isNull(9)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(9);
                           }

                           _entry.setDeviceCreatedDate(DeviceDateConverter.fromDbValue(_tmpValue));
                           if (_cursor.isNull(10)) {
                              _tmpValue = null;
                           } else {
                              _tmpValue = _cursor.getString(10);
                           }

                           _entry.setModifiedDate(DateConverter.fromDbValue(_tmpValue));
                           _tmpRelation.add(_entry);
                        }
                     }
                  }
               }
            } finally {
               _cursor.close();
            }

         }
      }
   }

   /**
    * Adapts loadLedgers to the Kotlin function type RelationUtil expects, which must return Unit.
    */
   private Unit loadLedgersChunk(ArrayMap<String, LedgerEntity> mapChunk) {
      this.loadLedgers(mapChunk);
      return Unit.INSTANCE;
   }

   /**
    * Same adapter for loadLedgerEntries, used when the entries map exceeds the parameter limit.
    */
   private Unit loadLedgerEntriesChunk(ArrayMap<String, ArrayList<LedgerEntryEntity>> mapChunk) {
      this.loadLedgerEntries(mapChunk);
      return Unit.INSTANCE;
   }

   /**
    * Reports no type converter classes for Room to provide; the date converters used here are
    * called statically instead.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }
}
