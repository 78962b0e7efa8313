/*
 * Stores and reads capital transactions and other-income records in a Room database. Writes go
 * through INSERT OR REPLACE adapters, and the reads return single entities, key lists, sums,
 * counts and one LiveData list; other methods mark or remove rows by key, key list or organisation
 * id. Several list reads make two passes over one cursor. The first pass collects each row's
 * uniqueKeyLedgerEntry. loadLedgers and loadLedgerEntries then fill a LedgerEntity and a
 * LedgerEntryEntity list for each collected key. The second pass builds the combined results from
 * those maps.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.CapitalTransactionAllData;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.OtherIncomeAllData;
import com.cydanex.bookkeeping.database.entities.CapitalTransactionEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.OtherIncomeEntity;
import com.cydanex.bookkeeping.models.CapitalTransactionListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import converters.DateConverter;
import converters.DeviceDateConverter;
import converters.ServerDateConverter;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so code added here gets no
 * compiler warning for raw generic use or deprecated Room calls either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CapitalIncomeDaoImpl implements CapitalTransactionDao {
  // The one database every method here queries. The adapters and shared statements built in the
  // constructor are tied to this same instance, and the relation loaders and the LiveData query
  // read through it too.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the field-to-placeholder binding for
  // CapitalTransactionEntity. updateCapitalTransaction uses it, so a row that clashes on a primary
  // or unique key is replaced rather than rejected.
  private final EntityInsertionAdapter<CapitalTransactionEntity> __insertionAdapterOfCapitalTransactionEntity;

  // The OtherIncomeEntity counterpart of the capital adapter. insertOtherIncome uses it, so the
  // same replace-on-conflict rule applies to other-income rows.
  private final EntityInsertionAdapter<OtherIncomeEntity> __insertionAdapterOfOtherIncomeEntity;

  // One reusable DELETE on uniqueKeyCapitalTransaction. deleteCapitalByKey borrows it with b(),
  // binds the key and hands it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCapitalByKey;

  // One reusable DELETE on uniqueKeyOtherIncomeTransaction. deleteOtherIncomeByKey borrows it,
  // binds the key and returns it with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOtherIncomeByKey;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCapitalPushFlag;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOtherIncomePushFlag;

  // Holds the UPDATE that gives every capital row with orgId 0 a supplied orgId and sets its
  // pushFlag to 2. The method that runs it is deleteByOrgId.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrgId;

  // Holds a DELETE with no WHERE clause over CapitalTransactionEntity. delete() runs it to empty
  // that table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCapital;

  // Builds each adapter and shared statement once, all tied to __db. Every anonymous subclass
  // returns its SQL text from e(). The two insertion adapters also override bind, which maps
  // entity fields onto the numbered placeholders in that text.
  public CapitalIncomeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The capital INSERT has twenty placeholders, from capitalTransactionId first to isChecked
    // last. The bind indices below must follow exactly the column order in the returned text, so
    // adding or moving a column means changing both places together.
    this.__insertionAdapterOfCapitalTransactionEntity = new EntityInsertionAdapter<CapitalTransactionEntity>(__db) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, so an entity with id 0 is
        // written with a NULL key column. An id of 42 is written as 42 and, through OR REPLACE,
        // overwrites any row already holding 42.
        return "INSERT OR REPLACE INTO `CapitalTransactionEntity` (`capitalTransactionId`,`formatNo`,`uniqueKeyCapitalTransaction`,`uniqueKeyLedgerEntry`,`uniqueKeyAccountOne`,`uniqueKeyAccountTwo`,`defaultCreatedAccountUniqueKey`,`narration`,`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`capitalTransactionType`,`enable`,`pushFlag`,`orgId`,`transactionAmount`,`otherAmount`,`otherDetails`,`isGain`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CapitalTransactionEntity entity) {
        // The id is bound as a plain number with no null branch. The 0-to-NULL change happens in
        // the SQL text through nullif, not here in Java.
        statement.bindLong(1, entity.getCapitalTransactionId());
        // Each nullable text field binds SQL NULL when its getter returns null, so bindString is
        // never handed a null. The same two-way pattern repeats for every text column through
        // narration.
        if (entity.getFormatNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormatNo());
        }
        if (entity.getUniqueKeyCapitalTransaction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyCapitalTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntry());
        }
        if (entity.getUniqueKeyAccountOne() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyAccountOne());
        }
        if (entity.getUniqueKeyAccountTwo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyAccountTwo());
        }
        if (entity.getDefaultCreatedAccountUniqueKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDefaultCreatedAccountUniqueKey());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNarration());
        }
        // Each date column goes through its own converter: createdDate through DateConverter,
        // deviceCreatedDate through DeviceDateConverter, serverModifiedDate through
        // ServerDateConverter. A null result becomes SQL NULL. The readers below use the matching
        // converter for each column, so the pairing must be kept if a converter changes.
        final String _tmp = DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = ServerDateConverter.fromDate(entity.getServerModifiedDate());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        // Type, enable, pushFlag and orgId are bound as integers with no null branch, so every row
        // written here gets a concrete number in these four columns, exactly as the entity holds
        // it.
        statement.bindLong(12, entity.getCapitalTransactionType());
        statement.bindLong(13, entity.getEnable());
        statement.bindLong(14, entity.getPushFlag());
        statement.bindLong(15, entity.getOrgId());
        // Both amounts are bound as doubles straight from the entity; no rounding or scaling
        // happens on the way in, and the readers take them back with getDouble.
        statement.bindDouble(16, entity.getTransactionAmount());
        statement.bindDouble(17, entity.getOtherAmount());
        if (entity.getOtherDetails() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getOtherDetails());
        }
        // Booleans are stored as 1 for true and 0 for false. Every reader in this class treats any
        // nonzero value as true, so a stored 1 comes back as true and only 0 comes back as false.
        final int _tmp_3 = entity.isGain() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        final int _tmp_4 = entity.isChecked() ? 1 : 0;
        statement.bindLong(20, _tmp_4);
      }
    };
    // The other-income INSERT has seventeen placeholders. It has no
    // defaultCreatedAccountUniqueKey, enable, otherAmount or otherDetails, and isInCash sits
    // eighth, between narration and createdDate, so its indices do not line up with the capital
    // adapter's.
    this.__insertionAdapterOfOtherIncomeEntity = new EntityInsertionAdapter<OtherIncomeEntity>(__db) {
      @Override
      protected String e() {
        // The same nullif rule applies to incomeTransactionId: an id of 0 is stored as NULL, and
        // any other id is kept, replacing an existing row with that id.
        return "INSERT OR REPLACE INTO `OtherIncomeEntity` (`incomeTransactionId`,`formatNo`,`uniqueKeyOtherIncomeTransaction`,`uniqueKeyLedgerEntry`,`uniqueKeyIncomeAccount`,`uniqueKeyAccountTwo`,`narration`,`isInCash`,`createdDate`,`deviceCreatedDate`,`serverModifiedDate`,`otherIncomeTransactionType`,`pushFlag`,`orgId`,`transactionAmount`,`isGain`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final OtherIncomeEntity entity) {
        statement.bindLong(1, entity.getIncomeTransactionId());
        if (entity.getFormatNo() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getFormatNo());
        }
        if (entity.getUniqueKeyOtherIncomeTransaction() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUniqueKeyOtherIncomeTransaction());
        }
        if (entity.getUniqueKeyLedgerEntry() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUniqueKeyLedgerEntry());
        }
        if (entity.getUniqueKeyIncomeAccount() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueKeyIncomeAccount());
        }
        if (entity.getUniqueKeyAccountTwo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUniqueKeyAccountTwo());
        }
        if (entity.getNarration() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNarration());
        }
        // isInCash is bound at index 8, ahead of the dates, because that is its position in the
        // column list of the statement text above.
        final int _tmp = entity.isInCash() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // The dates use the same three converters, in the same column pairing, as the capital
        // adapter, so rows from both tables store dates in the same text forms.
        final String _tmp_1 = DateConverter.fromDate(entity.getCreatedDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = DeviceDateConverter.fromDate(entity.getDeviceCreatedDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = ServerDateConverter.fromDate(entity.getServerModifiedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // The transaction type, pushFlag and orgId go in as integers and the amount as a double.
        // Because this table has no enable or otherAmount column, these indices sit one or two
        // lower than in the capital adapter.
        statement.bindLong(12, entity.getOtherIncomeTransactionType());
        statement.bindLong(13, entity.getPushFlag());
        statement.bindLong(14, entity.getOrgId());
        statement.bindDouble(15, entity.getTransactionAmount());
        final int _tmp_4 = entity.isGain() ? 1 : 0;
        statement.bindLong(16, _tmp_4);
        final int _tmp_5 = entity.isChecked() ? 1 : 0;
        statement.bindLong(17, _tmp_5);
      }
    };
    // Removes every capital row whose uniqueKeyCapitalTransaction equals the bound key. A NULL
    // bind removes nothing, because a comparison with NULL is never true.
    this.__preparedStmtOfDeleteCapitalByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction = ?";
        return _query;
      }
    };
    // Removes every other-income row whose uniqueKeyOtherIncomeTransaction equals the bound key,
    // in any organisation. A NULL bind matches no row.
    this.__preparedStmtOfDeleteOtherIncomeByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCapitalPushFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE CapitalTransactionEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyCapitalTransaction =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOtherIncomePushFlag = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE OtherIncomeEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyOtherIncomeTransaction =?";
        return _query;
      }
    };
    // Only rows whose orgId is exactly 0 change. Rows with a NULL orgId fail the = 0 test and keep
    // their values. Each row that does change gets pushFlag 2, whatever it held before.
    this.__preparedStmtOfUpdateOrgId = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "UPDATE CapitalTransactionEntity SET orgId =?, pushFlag = 2  WHERE orgId = 0";
        return _query;
      }
    };
    // With no WHERE clause every CapitalTransactionEntity row is removed. OtherIncomeEntity and
    // the ledger tables are not named in the statement, so they stay as they are.
    this.__preparedStmtOfDeleteAllCapital = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM CapitalTransactionEntity";
        return _query;
      }
    };
  }

  // Writes the entity through the capital adapter, whose statement is INSERT OR REPLACE, so this
  // inserts when no row clashes and replaces one that does. The write sits between e() and F().
  // j() is in a finally block, so it runs whether or not the write throws, while F() is skipped on
  // failure.
  @Override
  public void updateCapitalTransaction(final CapitalTransactionEntity capital) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfCapitalTransactionEntity.k(capital);
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  // Looks up an other-income row by uniqueKeyLedgerEntry and organisation and returns null when
  // none matches. A null key binds NULL, which equals nothing, so it also gives null. With several
  // matches only the first row read is mapped, and with no ORDER BY that row is whichever SQLite
  // yields first.
  @Override
  public OtherIncomeEntity findOtherIncomeByKey(final String uniqueKeyLedgerEntry,
      final long orgId) {
    final String _sql = "SELECT * FROM OtherIncomeEntity WHERE uniqueKeyLedgerEntry = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (uniqueKeyLedgerEntry == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uniqueKeyLedgerEntry);
    }
    _statement.bindLong(2, orgId);
    this.__db.d();
    // This single-table read runs without the e()/F()/j() bracket that the methods with ledger
    // loading use, and passes false to DBUtil.query where those pass true.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index here is later handed to the cursor getters as the position of the named column.
      // SELECT * supplies all seventeen OtherIncomeEntity columns, so every name looked up is
      // present.
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.e(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.e(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.e(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.e(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.e(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final OtherIncomeEntity _result;
      // moveToFirst returns false on an empty result, and that is the only path to the null
      // return. Any rows after the first are never visited.
      if (_cursor.moveToFirst()) {
        _result = new OtherIncomeEntity();
        final long _tmpIncomeTransactionId;
        _tmpIncomeTransactionId = _cursor.getLong(_cursorIndexOfIncomeTransactionId);
        _result.setIncomeTransactionId(_tmpIncomeTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyOtherIncomeTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction)) {
          _tmpUniqueKeyOtherIncomeTransaction = null;
        } else {
          _tmpUniqueKeyOtherIncomeTransaction = _cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction);
        }
        _result.setUniqueKeyOtherIncomeTransaction(_tmpUniqueKeyOtherIncomeTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyIncomeAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount)) {
          _tmpUniqueKeyIncomeAccount = null;
        } else {
          _tmpUniqueKeyIncomeAccount = _cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount);
        }
        _result.setUniqueKeyIncomeAccount(_tmpUniqueKeyIncomeAccount);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final boolean _tmpIsInCash;
        final int _tmp;
        // isInCash, isGain and isChecked come back as integers and are compared with 0. A stored 1
        // or 5 both read as true, and only 0 reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _result.setInCash(_tmpIsInCash);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // Each date text is parsed back with the converter that wrote it: DateConverter for
        // createdDate, DeviceDateConverter for deviceCreatedDate, and ServerDateConverter for
        // serverModifiedDate just below.
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpOtherIncomeTransactionType;
        // Type, pushFlag and orgId are read with no NULL check, matching the adapter, which writes
        // a concrete number into each of them.
        _tmpOtherIncomeTransactionType = _cursor.getInt(_cursorIndexOfOtherIncomeTransactionType);
        _result.setOtherIncomeTransactionType(_tmpOtherIncomeTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final boolean _tmpIsGain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp_1 != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes other-income rows whose uniqueKeyOtherIncomeTransaction equals the key, with no orgId
  // filter, so a key present under two organisations goes from both. The shared statement from b()
  // is bound, run inside the e()/F()/j() bracket, and returned with release in the outer finally,
  // so it is handed back even when running it throws.
  @Override
  public void deleteOtherIncomeByKey(final String uniqueKey) {
    this.__db.d();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOtherIncomeByKey.b();
    // A null key binds NULL, and the delete then matches no row.
    if (uniqueKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKey);
    }
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDeleteOtherIncomeByKey.release(_stmt);
    }
  }

  // Runs the UPDATE held in __preparedStmtOfUpdateOrgId; no row is removed. Every capital row at
  // orgId 0 gets the passed orgId and pushFlag 2. With orgId 7, for example, three rows at orgId 0
  // become orgId 7 with pushFlag 2, rows at orgId 5 are untouched, and OtherIncomeEntity is never
  // read or written.
  @Override
  public void deleteByOrgId(final long orgId) {
    this.__db.d();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOrgId.b();
    // The only placeholder is the new orgId. The 0 being matched is fixed in the SQL text and
    // cannot be changed by the caller.
    _stmt.bindLong(1, orgId);
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfUpdateOrgId.release(_stmt);
    }
  }

  // Returns capital transactions joined to SyncRejectedEntity rows whose otherUniqueKeyFK equals
  // the transaction's uniqueKeyCapitalTransaction and whose entityType equals the argument. The
  // WHERE tests a SyncRejectedEntity column, so a transaction with no joined row has NULL there
  // and is left out, and one joined to two matching rows comes back twice. Each item carries the
  // transaction, its LedgerEntity and its LedgerEntryEntity list.
  @Override
  public List<CapitalTransactionAllData> getCapitalTransactionsByType(final int entityType) {
    // SELECT * also brings in every SyncRejectedEntity column. Only the capital columns are read
    // below, each located by name.
    final String _sql = "SELECT * FROM CapitalTransactionEntity AS CTE LEFT JOIN SyncRejectedEntity SRE ON CTE.uniqueKeyCapitalTransaction=SRE.otherUniqueKeyFK WHERE SRE.entityType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, entityType);
    this.__db.d();
    // The query, both ledger loads and the mapping all sit between e() and F(), with j() in the
    // outer finally. F() is reached only when every step has finished without an exception.
    this.__db.e();
    try {
      // This cursor is read in two passes, once to collect ledger keys and once to build items, so
      // it is rewound between them.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        // Two maps keyed by uniqueKeyLedgerEntry. The first gets one LedgerEntity per key and
        // starts with null values; the second gets one LedgerEntryEntity list per key and starts
        // with empty lists. Repeated keys collapse to one slot, so each distinct key is sent to
        // the database once.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // The first pass reads only uniqueKeyLedgerEntry. Rows where it is NULL add nothing to
        // either map. Keys A, A and NULL, for example, leave one slot, A, in each map.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          // containsKey keeps the list made for the first row with this key, so every later row
          // with the same key ends up sharing that one list instance.
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // Rewinds to before the first row so the second loop can start again with moveToNext.
        // Without it the second loop would find the cursor already past the end and return an
        // empty list.
        _cursor.moveToPosition(-1);
        // Both loaders fill the maps in place. After loadLedgers, a key with no LedgerEntity row
        // still maps to null; after loadLedgerEntries, a key with no entries keeps its empty list.
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        // getCount sizes the list up front. One item is added for every cursor row, so rows
        // repeated by the join appear once each in the result.
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          _item = new CapitalTransactionAllData();
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          // A row whose transaction columns are all NULL carries no embedded entity.
          if (_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            // Such a row still yields an item: its entity is null, and because its
            // uniqueKeyLedgerEntry is NULL too, it gets a null ledger and a fresh empty entry list
            // below.
            _tmpCapitalTransactionEntity = null;
          } else {
            // From here the row is mapped field by field with the same converters and the same
            // nonzero-is-true rule as the single-entity finders, so the two kinds of read stay
            // consistent.
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            final long _tmpCapitalTransactionId;
            _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_tmpCapitalTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpCapitalTransactionEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpDefaultCreatedAccountUniqueKey;
            if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
              _tmpDefaultCreatedAccountUniqueKey = null;
            } else {
              _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
            }
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpCapitalTransactionEntity.setNarration(_tmpNarration);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCapitalTransactionEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpCapitalTransactionEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_tmpCapitalTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpCapitalTransactionEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpCapitalTransactionEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCapitalTransactionEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpCapitalTransactionEntity.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
            _tmpCapitalTransactionEntity.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
            }
            _tmpCapitalTransactionEntity.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsGain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp != 0;
            _tmpCapitalTransactionEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            _tmpCapitalTransactionEntity.setChecked(_tmpIsChecked);
          }
          _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          // The ledger lookup uses the same uniqueKeyLedgerEntry again. Rows sharing a key receive
          // the very same LedgerEntity object, so changing it through one item changes it for
          // every item with that key.
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          // A null list can only come from a NULL key here, since the first pass gave every
          // non-null key a list. Such rows get their own empty list, never a shared one.
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        // F() is called only after the whole list is built, just before the return. An exception
        // while mapping skips it, while j() still runs in the outer finally.
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Counts capital rows whose orgId is 0 or NULL. COUNT(*) returns one row even on an empty table,
  // so an empty table gives 0 from that row. The 0 fallback covers only a cursor with no row at
  // all.
  @Override
  public long getCapitalTransactionCount() {
    final String _sql = "SELECT COUNT(*) FROM CapitalTransactionEntity WHERE orgId = 0 OR orgId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.d();
    // A simple aggregate read: no relation loading and no e()/F()/j() bracket, only a cursor and a
    // query handed back in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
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

  // Returns the largest serverModifiedDate text stored for the given orgId, compared as text, not
  // parsed as a date. SQLite sorts NULL below every value, so DESC puts NULLs last, and null comes
  // back only when the org has no rows or all of its dates are NULL.
  @Override
  public String getCapitalCodeById(final long id) {
    final String _sql = "SELECT serverModifiedDate FROM CapitalTransactionEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The parameter id fills the orgId placeholder; nothing else in the query depends on it.
    _statement.bindLong(1, id);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          // The raw column text is returned as stored, without going through ServerDateConverter,
          // so callers receive the converter's text form and not a Date.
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

  // Same lookup as the capital version, on OtherIncomeEntity. It returns the greatest
  // serverModifiedDate text for the org, with NULLs sorted last, and null for an org with no rows.
  @Override
  public String getOtherIncomeLastServerModifiedDate(final long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM OtherIncomeEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    this.__db.d();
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

  // Passes the entity to the other-income adapter, whose statement is INSERT OR REPLACE, so an
  // entity clashing with an existing row replaces it. The write is bracketed by e() and F(), with
  // j() in finally, as in updateCapitalTransaction.
  @Override
  public void insertOtherIncome(final OtherIncomeEntity otherIncome) {
    this.__db.d();
    this.__db.e();
    try {
      this.__insertionAdapterOfOtherIncomeEntity.k(otherIncome);
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  // Builds one CapitalTransactionAllData for every capital row with the given
  // uniqueKeyCapitalTransaction, in any organisation, using the same two-pass ledger loading as
  // the other list reads. A null key binds NULL and gives an empty list; several matching rows all
  // come back.
  @Override
  public List<CapitalTransactionAllData> getCapitalDetailsByKey(final String key) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    this.__db.d();
    this.__db.e();
    try {
      // Passes true, as every method that loads ledgers does; the cursor is read twice with a
      // rewind between passes.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        // Keys are gathered before any item is built, so all ledgers and ledger entries for the
        // whole result are fetched by one IN query per map, not by one query per row.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // loadLedgers and loadLedgerEntries open their own cursors and leave this one alone. The
        // rewind only resets the position left by the collecting pass.
        _cursor.moveToPosition(-1);
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          _item = new CapitalTransactionAllData();
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          // With a plain SELECT * on one table, this branch needs every column NULL,
          // capitalTransactionId included, before the entity is left null.
          if (_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            _tmpCapitalTransactionEntity = null;
          } else {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            final long _tmpCapitalTransactionId;
            _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_tmpCapitalTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpCapitalTransactionEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpDefaultCreatedAccountUniqueKey;
            if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
              _tmpDefaultCreatedAccountUniqueKey = null;
            } else {
              _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
            }
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpCapitalTransactionEntity.setNarration(_tmpNarration);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCapitalTransactionEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpCapitalTransactionEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_tmpCapitalTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpCapitalTransactionEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpCapitalTransactionEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCapitalTransactionEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpCapitalTransactionEntity.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
            _tmpCapitalTransactionEntity.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
            }
            _tmpCapitalTransactionEntity.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsGain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp != 0;
            _tmpCapitalTransactionEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            _tmpCapitalTransactionEntity.setChecked(_tmpIsChecked);
          }
          _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            // As in the other list reads, items sharing uniqueKeyLedgerEntry receive the same
            // LedgerEntity and the same entry list instance.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        // F() is reached only after the item loop ends normally; j() in the outer finally runs in
        // every case.
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Returns the formatNo of a capital row matching both the orgId and the uniqueKeyLedgerEntry
  // passed as nameOfAccount. The first placeholder takes iD and the second the key, the reverse of
  // the parameter order. The result is null when no row matches, when formatNo is NULL, or when
  // the key is null.
  @Override
  public String getCapitalKeyByName(final String nameOfAccount, final long iD) {
    final String _sql = "SELECT formatNo FROM CapitalTransactionEntity WHERE orgId=? AND uniqueKeyLedgerEntry=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // iD binds to orgId at index 1 because orgId comes first in the WHERE clause. Reordering the
    // clause means moving these binds too.
    _statement.bindLong(1, iD);
    if (nameOfAccount == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, nameOfAccount);
    }
    this.__db.d();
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

  // Adds transactionAmount over capital rows in the org whose uniqueKeyAccountOne equals
  // nameOfAccount and whose capitalTransactionType is 24 or 25. Rows of 100.0 at type 24, 50.5 at
  // type 25 and 30.0 at type 23 give 150.5.
  @Override
  public double sumCapitalAmount(final String nameOfAccount, final long iD) {
    final String _sql = "SELECT sum(transactionAmount) FROM CapitalTransactionEntity WHERE orgId = ? AND uniqueKeyAccountOne = ? AND ( capitalTransactionType = 24 OR capitalTransactionType = 25)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, iD);
    if (nameOfAccount == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, nameOfAccount);
    }
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // SUM always yields one row. With no matching rows it holds NULL, so moveToFirst still
      // succeeds and the result is what getDouble gives for a NULL column. The 0 fallback applies
      // only when the cursor has no row.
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

  // Same sum as sumCapitalAmount but limited to capitalTransactionType 23. With the rows above it
  // gives 30.0. The two sums cover disjoint types, so adding them totals types 23 to 25 for the
  // account.
  @Override
  public double sumCapitalByKey(final String nameOfAccount, final long iD) {
    final String _sql = "SELECT sum(transactionAmount) FROM CapitalTransactionEntity WHERE orgId = ? AND uniqueKeyAccountOne = ? AND capitalTransactionType =23";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, iD);
    if (nameOfAccount == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, nameOfAccount);
    }
    this.__db.d();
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

  // Returns the first capital row matching uniqueKeyLedgerEntry and orgId, or null. A null keyID
  // binds NULL and matches nothing. With several matches, and no ORDER BY, the row returned is
  // whichever SQLite yields first.
  @Override
  public CapitalTransactionEntity findCapitalTransactionByKey(final String keyID,
      final long orgId) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyLedgerEntry= ? AND orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (keyID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, keyID);
    }
    _statement.bindLong(2, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Twenty positions, one per CapitalTransactionEntity column. Each is used below as the
      // position of its named column, so the mapping does not depend on the order SELECT *
      // returns.
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final CapitalTransactionEntity _result;
      // An empty cursor skips all mapping and leads straight to the null return. A match fills
      // every field of a new entity.
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        final long _tmpCapitalTransactionId;
        _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
        _result.setCapitalTransactionId(_tmpCapitalTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyCapitalTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
          _tmpUniqueKeyCapitalTransaction = null;
        } else {
          _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
        }
        _result.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyAccountOne;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
          _tmpUniqueKeyAccountOne = null;
        } else {
          _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
        }
        _result.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpDefaultCreatedAccountUniqueKey;
        if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
          _tmpDefaultCreatedAccountUniqueKey = null;
        } else {
          _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
        }
        _result.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        // createdDate text goes back through DateConverter, the same converter the adapter used to
        // write it. The device and server dates below use their own converters in the same way.
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpCapitalTransactionType;
        _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
        _result.setCapitalTransactionType(_tmpCapitalTransactionType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final double _tmpOtherAmount;
        _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
        _result.setOtherAmount(_tmpOtherAmount);
        final String _tmpOtherDetails;
        if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
          _tmpOtherDetails = null;
        } else {
          _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        }
        _result.setOtherDetails(_tmpOtherDetails);
        final boolean _tmpIsGain;
        final int _tmp;
        // Nonzero means true: a stored 1 reads as true and 0 as false, matching the 1/0 the
        // adapter writes.
        _tmp = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a capital row by uniqueKeyCapitalTransaction alone. With no orgId filter, a key
  // stored under two organisations returns whichever of those rows SQLite yields first. A null
  // code gives null.
  @Override
  public CapitalTransactionEntity findCapitalTransactionByCode(final String code) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final CapitalTransactionEntity _result;
      // The same twenty-field mapping as the other finders. Only the first row is mapped, even if
      // the key matches more than one.
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        final long _tmpCapitalTransactionId;
        _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
        _result.setCapitalTransactionId(_tmpCapitalTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyCapitalTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
          _tmpUniqueKeyCapitalTransaction = null;
        } else {
          _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
        }
        _result.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyAccountOne;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
          _tmpUniqueKeyAccountOne = null;
        } else {
          _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
        }
        _result.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpDefaultCreatedAccountUniqueKey;
        if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
          _tmpDefaultCreatedAccountUniqueKey = null;
        } else {
          _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
        }
        _result.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpCapitalTransactionType;
        _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
        _result.setCapitalTransactionType(_tmpCapitalTransactionType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final double _tmpOtherAmount;
        _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
        _result.setOtherAmount(_tmpOtherAmount);
        final String _tmpOtherDetails;
        if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
          _tmpOtherDetails = null;
        } else {
          _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        }
        _result.setOtherDetails(_tmpOtherDetails);
        final boolean _tmpIsGain;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The parameter nameOfAccountTwo is matched against uniqueKeyCapitalTransaction, with orgId as
  // the second placeholder. The first matching row is returned, or null when none matches or the
  // key is null.
  @Override
  public CapitalTransactionEntity findCapitalByReference(final String nameOfAccountTwo,
      final long orgId) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (nameOfAccountTwo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nameOfAccountTwo);
    }
    _statement.bindLong(2, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final CapitalTransactionEntity _result;
      // A missing row gives null, and callers must handle that. A found row is mapped into a fresh
      // entity with the usual converters and boolean rule.
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        final long _tmpCapitalTransactionId;
        _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
        _result.setCapitalTransactionId(_tmpCapitalTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyCapitalTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
          _tmpUniqueKeyCapitalTransaction = null;
        } else {
          _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
        }
        _result.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyAccountOne;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
          _tmpUniqueKeyAccountOne = null;
        } else {
          _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
        }
        _result.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpDefaultCreatedAccountUniqueKey;
        if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
          _tmpDefaultCreatedAccountUniqueKey = null;
        } else {
          _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
        }
        _result.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpCapitalTransactionType;
        _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
        _result.setCapitalTransactionType(_tmpCapitalTransactionType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final double _tmpOtherAmount;
        _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
        _result.setOtherAmount(_tmpOtherAmount);
        final String _tmpOtherDetails;
        if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
          _tmpOtherDetails = null;
        } else {
          _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        }
        _result.setOtherDetails(_tmpOtherDetails);
        final boolean _tmpIsGain;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on uniqueKeyLedgerEntry and orgId, the same columns in the same order as
  // findCapitalTransactionByKey, so both run identical SQL for equal arguments. The argument named
  // nameOfAccountTwo fills the ledger-entry key.
  @Override
  public CapitalTransactionEntity findCapitalTransactionByRef(final String nameOfAccountTwo,
      final long orgId) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyLedgerEntry = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (nameOfAccountTwo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nameOfAccountTwo);
    }
    _statement.bindLong(2, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final CapitalTransactionEntity _result;
      // Only the first row is read. No ordering is given, so with several matches the choice is
      // left to SQLite.
      if (_cursor.moveToFirst()) {
        _result = new CapitalTransactionEntity();
        final long _tmpCapitalTransactionId;
        _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
        _result.setCapitalTransactionId(_tmpCapitalTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyCapitalTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
          _tmpUniqueKeyCapitalTransaction = null;
        } else {
          _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
        }
        _result.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyAccountOne;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
          _tmpUniqueKeyAccountOne = null;
        } else {
          _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
        }
        _result.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpDefaultCreatedAccountUniqueKey;
        if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
          _tmpDefaultCreatedAccountUniqueKey = null;
        } else {
          _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
        }
        _result.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpCapitalTransactionType;
        _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
        _result.setCapitalTransactionType(_tmpCapitalTransactionType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final double _tmpOtherAmount;
        _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
        _result.setOtherAmount(_tmpOtherAmount);
        final String _tmpOtherDetails;
        if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
          _tmpOtherDetails = null;
        } else {
          _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        }
        _result.setOtherDetails(_tmpOtherDetails);
        final boolean _tmpIsGain;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first other-income row whose uniqueKeyOtherIncomeTransaction equals the argument
  // within the org, or null. It maps all seventeen columns with the same converters and boolean
  // rule as findOtherIncomeByKey.
  @Override
  public OtherIncomeEntity findOtherIncomeByRef(final String nameOfAccountTwo, final long orgId) {
    final String _sql = "SELECT * FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (nameOfAccountTwo == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, nameOfAccountTwo);
    }
    _statement.bindLong(2, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.e(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.e(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.e(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.e(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.e(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      final OtherIncomeEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new OtherIncomeEntity();
        final long _tmpIncomeTransactionId;
        _tmpIncomeTransactionId = _cursor.getLong(_cursorIndexOfIncomeTransactionId);
        _result.setIncomeTransactionId(_tmpIncomeTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _result.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyOtherIncomeTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction)) {
          _tmpUniqueKeyOtherIncomeTransaction = null;
        } else {
          _tmpUniqueKeyOtherIncomeTransaction = _cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction);
        }
        _result.setUniqueKeyOtherIncomeTransaction(_tmpUniqueKeyOtherIncomeTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _result.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyIncomeAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount)) {
          _tmpUniqueKeyIncomeAccount = null;
        } else {
          _tmpUniqueKeyIncomeAccount = _cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount);
        }
        _result.setUniqueKeyIncomeAccount(_tmpUniqueKeyIncomeAccount);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _result.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _result.setNarration(_tmpNarration);
        final boolean _tmpIsInCash;
        final int _tmp;
        // isInCash is read as an integer and any nonzero value becomes true, matching the 1/0
        // written by the other-income adapter.
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _result.setInCash(_tmpIsInCash);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _result.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _result.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _result.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpOtherIncomeTransactionType;
        _tmpOtherIncomeTransactionType = _cursor.getInt(_cursorIndexOfOtherIncomeTransactionType);
        _result.setOtherIncomeTransactionType(_tmpOtherIncomeTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _result.setTransactionAmount(_tmpTransactionAmount);
        final boolean _tmpIsGain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp_1 != 0;
        _result.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _result.setChecked(_tmpIsChecked);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empties CapitalTransactionEntity through the shared DELETE. OtherIncomeEntity and the ledger
  // tables keep their rows. The statement from b() goes back through release in the outer finally,
  // even if running it throws.
  @Override
  public void delete() {
    this.__db.d();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllCapital.b();
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDeleteAllCapital.release(_stmt);
    }
  }

  // Expands the IN list to one placeholder per key, so the SQL text changes with the list size and
  // is built on each call. For keys A, B and C the text ends IN(?,?,?), with the keys bound at 1
  // to 3 in iteration order. A null element binds NULL and matches nothing.
  @Override
  public List<CapitalTransactionAllData> getCapitalTransactionDetails(final List<String> key) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction IN(");
    // A null list is treated as one argument bound to NULL, giving IN(NULL), which matches no row,
    // so the result is then empty.
    final int _inputSize = key == null ? 1 : key.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : key) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.__db.d();
    this.__db.e();
    try {
      // Each matched row then goes through the same collect, load and map passes as the other list
      // reads, with ledgers found by uniqueKeyLedgerEntry.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        // Each loader sends all collected keys at once. Only when a map holds more keys than
        // Room's bind-parameter cap does the loader split the work.
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapitalTransactionAllData _item_1;
          _item_1 = new CapitalTransactionAllData();
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          // Every column must be NULL before the entity is dropped. One non-null column is enough
          // for a full entity to be built.
          if (_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            _tmpCapitalTransactionEntity = null;
          } else {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            final long _tmpCapitalTransactionId;
            _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_tmpCapitalTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpCapitalTransactionEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpDefaultCreatedAccountUniqueKey;
            if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
              _tmpDefaultCreatedAccountUniqueKey = null;
            } else {
              _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
            }
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpCapitalTransactionEntity.setNarration(_tmpNarration);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCapitalTransactionEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpCapitalTransactionEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_tmpCapitalTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpCapitalTransactionEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpCapitalTransactionEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCapitalTransactionEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpCapitalTransactionEntity.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
            _tmpCapitalTransactionEntity.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
            }
            _tmpCapitalTransactionEntity.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsGain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp != 0;
            _tmpCapitalTransactionEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            _tmpCapitalTransactionEntity.setChecked(_tmpIsChecked);
          }
          _item_1.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          // Ledger and entry list come from the maps filled before this loop, so no further
          // queries run while items are built.
          _item_1.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item_1.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item_1);
        }
        // F() follows the full build of the result. A failure anywhere earlier leaves it uncalled,
        // and j() still runs in the outer finally.
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Fetches up to limit other-income rows for the org whose pushFlag is 0, 1 or 2, each with the
  // ledger and ledger entries found by its uniqueKeyLedgerEntry. SQLite treats a negative LIMIT as
  // no limit, so -1 returns every such row and 0 returns none. With no ORDER BY, SQLite picks
  // which rows fill the limit.
  @Override
  public List<OtherIncomeAllData> getOtherIncomeDetails(final long orgId, final int limit) {
    final String _sql = "SELECT * FROM OtherIncomeEntity  WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, orgId);
    // limit is bound as the second placeholder, after orgId. The int widens to a long for the
    // bind.
    _statement.bindLong(2, limit);
    this.__db.d();
    this.__db.e();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfIncomeTransactionId = CursorUtil.e(_cursor, "incomeTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.e(_cursor, "uniqueKeyOtherIncomeTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.e(_cursor, "uniqueKeyIncomeAccount");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfIsInCash = CursorUtil.e(_cursor, "isInCash");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.e(_cursor, "otherIncomeTransactionType");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // Other-income rows are linked to ledgers through their own uniqueKeyLedgerEntry column,
        // in the same way as capital rows.
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        // Items here are OtherIncomeAllData, not CapitalTransactionAllData, but each still carries
        // a LedgerEntity and a LedgerEntryEntity list.
        final List<OtherIncomeAllData> _result = new ArrayList<OtherIncomeAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final OtherIncomeAllData _item;
          _item = new OtherIncomeAllData();
          final OtherIncomeEntity _tmpOtherIncomeEntity;
          // The all-NULL test covers the seventeen other-income columns. Only a row NULL in every
          // one of them leaves the item's entity null.
          if (_cursor.isNull(_cursorIndexOfIncomeTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfIsInCash) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfOtherIncomeTransactionType) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            _tmpOtherIncomeEntity = null;
          } else {
            _tmpOtherIncomeEntity = new OtherIncomeEntity();
            final long _tmpIncomeTransactionId;
            _tmpIncomeTransactionId = _cursor.getLong(_cursorIndexOfIncomeTransactionId);
            _tmpOtherIncomeEntity.setIncomeTransactionId(_tmpIncomeTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpOtherIncomeEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyOtherIncomeTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction)) {
              _tmpUniqueKeyOtherIncomeTransaction = null;
            } else {
              _tmpUniqueKeyOtherIncomeTransaction = _cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction);
            }
            _tmpOtherIncomeEntity.setUniqueKeyOtherIncomeTransaction(_tmpUniqueKeyOtherIncomeTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpOtherIncomeEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyIncomeAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount)) {
              _tmpUniqueKeyIncomeAccount = null;
            } else {
              _tmpUniqueKeyIncomeAccount = _cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount);
            }
            _tmpOtherIncomeEntity.setUniqueKeyIncomeAccount(_tmpUniqueKeyIncomeAccount);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpOtherIncomeEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpOtherIncomeEntity.setNarration(_tmpNarration);
            final boolean _tmpIsInCash;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
            _tmpIsInCash = _tmp != 0;
            _tmpOtherIncomeEntity.setInCash(_tmpIsInCash);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpOtherIncomeEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpOtherIncomeEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpOtherIncomeEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpOtherIncomeTransactionType;
            _tmpOtherIncomeTransactionType = _cursor.getInt(_cursorIndexOfOtherIncomeTransactionType);
            _tmpOtherIncomeEntity.setOtherIncomeTransactionType(_tmpOtherIncomeTransactionType);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpOtherIncomeEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpOtherIncomeEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpOtherIncomeEntity.setTransactionAmount(_tmpTransactionAmount);
            final boolean _tmpIsGain;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp_1 != 0;
            _tmpOtherIncomeEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_2 != 0;
            _tmpOtherIncomeEntity.setChecked(_tmpIsChecked);
          }
          _item.setOtherIncomeEntity(_tmpOtherIncomeEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            // Items sharing a ledger key share one LedgerEntity and one entry list, as in the
            // capital list reads.
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Deletes every capital row whose uniqueKeyCapitalTransaction equals the key, across all
  // organisations. A null key binds NULL and removes nothing. The shared statement is returned
  // with release in the outer finally, however the delete ends.
  @Override
  public void deleteCapitalByKey(final String uniqueKey) {
    this.__db.d();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteCapitalByKey.b();
    if (uniqueKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uniqueKey);
    }
    try {
      this.__db.e();
      try {
        _stmt.o();
        this.__db.F();
      } finally {
        this.__db.j();
      }
    } finally {
      this.__preparedStmtOfDeleteCapitalByKey.release(_stmt);
    }
  }

  // Reads formatNo from OtherIncomeEntity, not from the capital table, for the org and the
  // uniqueKeyLedgerEntry passed as uniqueCapitalTransaction. orgId is the first placeholder and
  // the key the second. The result is null for no match, a NULL formatNo or a null key.
  @Override
  public String getCapitalReference(final String uniqueCapitalTransaction, final long id) {
    final String _sql = "SELECT formatNo FROM OtherIncomeEntity WHERE orgId=? AND uniqueKeyLedgerEntry=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, id);
    if (uniqueCapitalTransaction == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, uniqueCapitalTransaction);
    }
    this.__db.d();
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

  // The single argument is a row limit. The filter is pushFlag 0, 1 or 2 in any organisation, with
  // no org placeholder at all. A negative limit returns every such row, and 0 returns none.
  @Override
  public List<CapitalTransactionAllData> getCapitalDetailsByType(final int limit) {
    final String _sql = "SELECT * FROM CapitalTransactionEntity  WHERE pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0 LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    this.__db.d();
    this.__db.e();
    try {
      // Rows then go through the same ledger-key collection, loader calls and item mapping as
      // getCapitalDetailsByKey.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // The rewind lets the mapping pass revisit the same rows the key pass read. The loaders do
        // not move this cursor.
        _cursor.moveToPosition(-1);
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          _item = new CapitalTransactionAllData();
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          if (_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            _tmpCapitalTransactionEntity = null;
          } else {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            final long _tmpCapitalTransactionId;
            _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_tmpCapitalTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpCapitalTransactionEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpDefaultCreatedAccountUniqueKey;
            if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
              _tmpDefaultCreatedAccountUniqueKey = null;
            } else {
              _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
            }
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpCapitalTransactionEntity.setNarration(_tmpNarration);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCapitalTransactionEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpCapitalTransactionEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_tmpCapitalTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpCapitalTransactionEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpCapitalTransactionEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCapitalTransactionEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpCapitalTransactionEntity.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
            _tmpCapitalTransactionEntity.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
            }
            _tmpCapitalTransactionEntity.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsGain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp != 0;
            _tmpCapitalTransactionEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            _tmpCapitalTransactionEntity.setChecked(_tmpIsChecked);
          }
          // The entity is set first, then the ledger and entry list, all keyed off the same
          // uniqueKeyLedgerEntry value.
          _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Lists the uniqueKeyOtherIncomeTransaction of every other-income row for the org. A NULL key
  // appears as a null element rather than being skipped. This plain read runs inside the
  // e()/F()/j() bracket, while getCapitalKeys does not.
  @Override
  public List<String> getCapitalReferences(final long id) {
    final String _sql = "SELECT uniqueKeyOtherIncomeTransaction FROM OtherIncomeEntity  WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    this.__db.d();
    this.__db.e();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The list is sized from getCount and gets one element per row, so its size equals the
        // number of other-income rows in the org.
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
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // The table name is written in lower case. SQLite matches table names without regard to case, so
  // this reads CapitalTransactionEntity. Each row's key is returned, with NULL keys as null
  // elements.
  @Override
  public List<String> getCapitalKeys(final long id) {
    final String _sql = "Select uniqueKeyCapitalTransaction from capitaltransactionentity where orgId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Keys come back in whatever order SQLite scans the table, as no ORDER BY is given.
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
      _statement.release();
    }
  }

  // Marks rather than removes: sets pushFlag 2 on every other-income row whose key is in the list,
  // in every organisation. The SQL is compiled on each call because its placeholder count follows
  // the list size. Binding happens before e(), and the update runs between e() and F(). An empty
  // list yields IN() and a null list IN(NULL), and neither changes any row.
  @Override
  public void deleteOtherIncomeByKeyList(final List<String> list) {
    this.__db.d();
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("UPDATE OtherIncomeEntity SET pushFlag = 2 WHERE uniqueKeyOtherIncomeTransaction IN(");
    // A null list still takes one placeholder so the SQL stays valid; that placeholder is bound to
    // NULL below.
    final int _inputSize = list == null ? 1 : list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // _argIndex starts at 1 because SQLite placeholders are numbered from 1. It advances once per
    // element, null elements included, so positions stay aligned.
    int _argIndex = 1;
    if (list == null) {
      _stmt.bindNull(1);
    } else {
      for (String _item : list) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.__db.e();
    try {
      _stmt.o();
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  // Sets pushFlag 2 on every capital row whose uniqueKeyCapitalTransaction is in the list, across
  // organisations; no row is deleted. Keys not in the table are ignored, and repeated keys just
  // mark the same row again.
  @Override
  public void deleteCapitalByKeyList(final List<String> list) {
    this.__db.d();
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("UPDATE CapitalTransactionEntity SET pushFlag = 2 WHERE uniqueKeyCapitalTransaction IN(");
    final int _inputSize = list == null ? 1 : list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement gives a fresh statement for this exact text. Unlike the shared statements,
    // it is not borrowed or returned through release.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    if (list == null) {
      _stmt.bindNull(1);
    } else {
      for (String _item : list) {
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    this.__db.e();
    try {
      _stmt.o();
      this.__db.F();
    } finally {
      this.__db.j();
    }
  }

  // Returns LiveData over one merged list of capital and other-income rows for an org, newest
  // createdDate first, with deviceCreatedDate breaking ties. The statement is bound once here.
  // Account names come from correlated subqueries against AccountsEntity and are null when no
  // account has the key.
  @Override
  public LiveData<List<CapitalTransactionListModel>> observeCapitalTransactions(final long orgId,
      final String dateFrom, final String dateTo, final Date lastDate) {
    // UNION ALL takes its column names from the first SELECT, so other-income rows arrive under
    // capital names. uniqueKeyOtherIncomeTransaction appears as uniqueKeyCapitalTransaction,
    // uniqueKeyIncomeAccount as uniqueKeyAccountOne, and otherIncomeTransactionType as
    // capitalTransactionType. Capital rows get isInCash 0, and income rows get otherAmount 0 and
    // otherDetails ''. For income rows, defaultCreatedAccountName is the name of
    // uniqueKeyAccountTwo, the same lookup as accountNameTwo.
    final String _sql = "SELECT * FROM (SELECT CTE.formatNo, CTE.uniqueKeyCapitalTransaction, CTE.uniqueKeyLedgerEntry, CTE.uniqueKeyAccountOne, CTE.uniqueKeyAccountTwo, CTE.narration, CTE.createdDate, CTE.deviceCreatedDate, CTE.capitalTransactionType, CTE.orgId, CTE.transactionAmount, CTE.otherAmount, CTE.otherDetails, 0 AS isInCash, CTE.isGain, CTE.isChecked, (SELECT AET.nameOfAccount FROM AccountsEntity AS AET WHERE AET.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo) AS accountNameTwo, (SELECT AEO.nameOfAccount FROM AccountsEntity AS AEO WHERE AEO.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne) AS nameOfAccountOne, (SELECT AEO.nameOfAccount FROM AccountsEntity AS AEO WHERE AEO.uniqueKeyOfAccount = CTE.defaultCreatedAccountUniqueKey) AS defaultCreatedAccountName FROM CapitalTransactionEntity AS CTE UNION ALL SELECT IE.formatNo, IE.uniqueKeyOtherIncomeTransaction, IE.uniqueKeyLedgerEntry, IE.uniqueKeyIncomeAccount, IE.uniqueKeyAccountTwo, IE.narration, IE.createdDate, IE.deviceCreatedDate, IE.otherIncomeTransactionType, IE.orgId, IE.transactionAmount, 0 AS otherAmount, '' AS otherDetails, IE.isInCash,IE.isGain, IE.isChecked,(SELECT AIT.nameOfAccount FROM AccountsEntity AS AIT WHERE AIT.uniqueKeyOfAccount = IE.uniqueKeyAccountTwo) AS accountNameTwo, (SELECT AII.nameOfAccount FROM AccountsEntity AS AII WHERE AII.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount) AS nameOfAccountOne, (SELECT AII.nameOfAccount FROM AccountsEntity AS AII WHERE AII.uniqueKeyOfAccount = IE.uniqueKeyAccountTwo) AS defaultCreatedAccountName  FROM OtherIncomeEntity AS IE)WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND createdDate BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE createdDate >= ? END AND orgId =? ORDER BY createdDate DESC, deviceCreatedDate DESC";
    // There are eleven placeholders. Positions 1 and 2 take dateFrom and 3 and 4 take dateTo, for
    // the null-or-empty test; 5 and 6 take them again for the not-null test; 7 and 8 are the
    // BETWEEN bounds; 9 and 10 take lastDate; 11 takes orgId. If either bound is null or empty,
    // every row passes the range test. Otherwise createdDate must lie inclusively between the two
    // texts, compared as text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    // Each date string is bound once for every placeholder that names it, four times each for
    // dateFrom and dateTo. The bind order must follow the placeholder order in the SQL text, or
    // the range test compares the wrong values.
    if (dateFrom == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, dateFrom);
    }
    if (dateFrom == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, dateFrom);
    }
    if (dateTo == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, dateTo);
    }
    if (dateTo == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, dateTo);
    }
    if (dateFrom == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, dateFrom);
    }
    if (dateTo == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, dateTo);
    }
    if (dateFrom == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, dateFrom);
    }
    if (dateTo == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, dateTo);
    }
    // lastDate goes through DateConverter, the converter used when createdDate is written, so the
    // >= test compares text of the same form. A null lastDate, or a null conversion result, makes
    // that CASE yield 1 and drops the lower bound.
    final String _tmp = DateConverter.fromDate(lastDate);
    if (_tmp == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, _tmp);
    }
    final String _tmp_1 = DateConverter.fromDate(lastDate);
    if (_tmp_1 == null) {
      _statement.bindNull(10);
    } else {
      _statement.bindString(10, _tmp_1);
    }
    // The orgId filter sits on the outer SELECT, so it applies to both halves of the union after
    // they are merged.
    _statement.bindLong(11, orgId);
    // The listed tables are every table the SQL reads, so a change to any of them reruns call. The
    // false argument means call is not wrapped in a transaction.
    return this.__db.n().createLiveData(new String[] {"AccountsEntity","CapitalTransactionEntity","OtherIncomeEntity"}, false, new Callable<List<CapitalTransactionListModel>>() {
      @Override
      public List<CapitalTransactionListModel> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in finally. The
        // statement is kept, because later reruns need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These index names do not follow the columns. The unsuffixed one holds formatNo's
          // position, and suffixes 1 to 18 follow the select list in order up to
          // defaultCreatedAccountName.
          final int _cursorIndOrgId = CursorUtil.e(_cursor, "formatNo");
          final int _cursorIndOrgId_1 = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
          final int _cursorIndOrgId_2 = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
          final int _cursorIndOrgId_3 = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
          final int _cursorIndOrgId_4 = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
          final int _cursorIndOrgId_5 = CursorUtil.e(_cursor, "narration");
          final int _cursorIndOrgId_6 = CursorUtil.e(_cursor, "createdDate");
          final int _cursorIndOrgId_7 = CursorUtil.e(_cursor, "deviceCreatedDate");
          final int _cursorIndOrgId_8 = CursorUtil.e(_cursor, "capitalTransactionType");
          final int _cursorIndOrgId_9 = CursorUtil.e(_cursor, "orgId");
          final int _cursorIndOrgId_10 = CursorUtil.e(_cursor, "transactionAmount");
          final int _cursorIndOrgId_11 = CursorUtil.e(_cursor, "otherAmount");
          final int _cursorIndOrgId_12 = CursorUtil.e(_cursor, "otherDetails");
          final int _cursorIndOrgId_13 = CursorUtil.e(_cursor, "isInCash");
          final int _cursorIndOrgId_14 = CursorUtil.e(_cursor, "isGain");
          final int _cursorIndOrgId_15 = CursorUtil.e(_cursor, "isChecked");
          final int _cursorIndOrgId_16 = CursorUtil.e(_cursor, "accountNameTwo");
          final int _cursorIndOrgId_17 = CursorUtil.e(_cursor, "nameOfAccountOne");
          final int _cursorIndOrgId_18 = CursorUtil.e(_cursor, "defaultCreatedAccountName");
          final List<CapitalTransactionListModel> _result = new ArrayList<CapitalTransactionListModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CapitalTransactionListModel _item;
            _item = new CapitalTransactionListModel();
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndOrgId)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndOrgId);
            }
            _item.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndOrgId_1)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndOrgId_1);
            }
            _item.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndOrgId_2)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndOrgId_2);
            }
            _item.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndOrgId_3)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndOrgId_3);
            }
            _item.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndOrgId_4)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndOrgId_4);
            }
            _item.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndOrgId_5)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndOrgId_5);
            }
            _item.setNarration(_tmpNarration);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndOrgId_6)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndOrgId_6);
            }
            // createdDate is parsed with DateConverter and deviceCreatedDate with
            // DeviceDateConverter. serverModifiedDate is not in the select list, so the model
            // never receives one.
            _item.setCreatedDate(DateConverter.toDate(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndOrgId_7)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndOrgId_7);
            }
            _item.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmp_3));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndOrgId_8);
            _item.setCapitalTransactionType(_tmpCapitalTransactionType);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndOrgId_9);
            _item.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndOrgId_10);
            _item.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndOrgId_11);
            _item.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndOrgId_12)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndOrgId_12);
            }
            _item.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsInCash;
            final int _tmp_4;
            // Capital rows carry the constant 0 here and so always read as not in cash. Income
            // rows carry their stored isInCash.
            _tmp_4 = _cursor.getInt(_cursorIndOrgId_13);
            _tmpIsInCash = _tmp_4 != 0;
            _item.setInCash(_tmpIsInCash);
            final boolean _tmpIsGain;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndOrgId_14);
            _tmpIsGain = _tmp_5 != 0;
            _item.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndOrgId_15);
            _tmpIsChecked = _tmp_6 != 0;
            _item.setChecked(_tmpIsChecked);
            final String _tmpAccountNameTwo;
            if (_cursor.isNull(_cursorIndOrgId_16)) {
              _tmpAccountNameTwo = null;
            } else {
              _tmpAccountNameTwo = _cursor.getString(_cursorIndOrgId_16);
            }
            // The three names come from the subqueries. A key with no matching account gives NULL,
            // and the model receives null for that name.
            _item.setAccountNameTwo(_tmpAccountNameTwo);
            final String _tmpNameOfAccountOne;
            if (_cursor.isNull(_cursorIndOrgId_17)) {
              _tmpNameOfAccountOne = null;
            } else {
              _tmpNameOfAccountOne = _cursor.getString(_cursorIndOrgId_17);
            }
            _item.setNameOfAccountOne(_tmpNameOfAccountOne);
            final String _tmpDefaultCreatedAccountName;
            if (_cursor.isNull(_cursorIndOrgId_18)) {
              _tmpDefaultCreatedAccountName = null;
            } else {
              _tmpDefaultCreatedAccountName = _cursor.getString(_cursorIndOrgId_18);
            }
            _item.setDefaultCreatedAccountName(_tmpDefaultCreatedAccountName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released only when this Callable is finalized by the garbage
        // collector, because every rerun of call needs it bound; call's own finally closes only
        // the cursor.
        _statement.release();
      }
    });
  }

  // Returns plain capital entities for the keys within one org, without ledger loading and outside
  // the e()/F()/j() bracket. The orgId placeholder follows the IN list, so its index is the key
  // count plus one. For keys A, B and C the text is IN (?,?,?) AND orgId = ?, with orgId bound at
  // 4.
  @Override
  public List<CapitalTransactionEntity> getCapitalTransactionsByKeys(final List<String> keys,
      final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction IN (");
    // A null key list takes one slot bound to NULL, so orgId moves to index 2 and the query
    // returns no rows.
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = " );
    _stringBuilder.append("?" );
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    if (keys == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // _inputSize + 1 always points just past the last key slot, which matches the lone ? appended
    // after the IN list.
    _statement.bindLong(_inputSize + 1, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
      final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
      final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      // One entity per row, in SQLite's order. No all-NULL test is made here, so each row becomes
      // an entity.
      final List<CapitalTransactionEntity> _result = new ArrayList<CapitalTransactionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CapitalTransactionEntity _item_1;
        _item_1 = new CapitalTransactionEntity();
        final long _tmpCapitalTransactionId;
        _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
        _item_1.setCapitalTransactionId(_tmpCapitalTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _item_1.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyCapitalTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
          _tmpUniqueKeyCapitalTransaction = null;
        } else {
          _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
        }
        _item_1.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyAccountOne;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
          _tmpUniqueKeyAccountOne = null;
        } else {
          _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
        }
        _item_1.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _item_1.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpDefaultCreatedAccountUniqueKey;
        if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
          _tmpDefaultCreatedAccountUniqueKey = null;
        } else {
          _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
        }
        _item_1.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item_1.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpCapitalTransactionType;
        _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
        _item_1.setCapitalTransactionType(_tmpCapitalTransactionType);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _item_1.setTransactionAmount(_tmpTransactionAmount);
        final double _tmpOtherAmount;
        _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
        _item_1.setOtherAmount(_tmpOtherAmount);
        final String _tmpOtherDetails;
        if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
          _tmpOtherDetails = null;
        } else {
          _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
        }
        _item_1.setOtherDetails(_tmpOtherDetails);
        final boolean _tmpIsGain;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp != 0;
        _item_1.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_1 != 0;
        _item_1.setChecked(_tmpIsChecked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The other-income version of getCapitalTransactionsByKeys: an IN list of keys on
  // uniqueKeyOtherIncomeTransaction, then orgId at the key count plus one. A null list takes one
  // NULL slot and matches nothing.
  @Override
  public List<OtherIncomeEntity> getOtherIncomesByKeys(final List<String> keys, final long orgId) {
    final StringBuilder _stringBuilder = StringUtil.b();
    _stringBuilder.append("SELECT * FROM OtherIncomeEntity WHERE uniqueKeyOtherIncomeTransaction IN (");
    final int _inputSize = keys == null ? 1 : keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND orgId = " );
    _stringBuilder.append("?" );
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    if (keys == null) {
      _statement.bindNull(1);
    } else {
      int _argIndex = 1;
      for (String _item : keys) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    // With two keys the text is IN (?,?) AND orgId = ?, and orgId is bound at index 3.
    _statement.bindLong(_inputSize + 1, orgId);
    this.__db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIncomeTransactionId = CursorUtil.e(_cursor, "incomeTransactionId");
      final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
      final int _cursorIndexOfUniqueKeyOtherIncomeTransaction = CursorUtil.e(_cursor, "uniqueKeyOtherIncomeTransaction");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyIncomeAccount = CursorUtil.e(_cursor, "uniqueKeyIncomeAccount");
      final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
      final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
      final int _cursorIndexOfIsInCash = CursorUtil.e(_cursor, "isInCash");
      final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfOtherIncomeTransactionType = CursorUtil.e(_cursor, "otherIncomeTransactionType");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
      final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
      final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
      // Rows map straight into OtherIncomeEntity objects with the usual converters and
      // nonzero-is-true booleans; no ledger maps are built.
      final List<OtherIncomeEntity> _result = new ArrayList<OtherIncomeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OtherIncomeEntity _item_1;
        _item_1 = new OtherIncomeEntity();
        final long _tmpIncomeTransactionId;
        _tmpIncomeTransactionId = _cursor.getLong(_cursorIndexOfIncomeTransactionId);
        _item_1.setIncomeTransactionId(_tmpIncomeTransactionId);
        final String _tmpFormatNo;
        if (_cursor.isNull(_cursorIndexOfFormatNo)) {
          _tmpFormatNo = null;
        } else {
          _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
        }
        _item_1.setFormatNo(_tmpFormatNo);
        final String _tmpUniqueKeyOtherIncomeTransaction;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyOtherIncomeTransaction)) {
          _tmpUniqueKeyOtherIncomeTransaction = null;
        } else {
          _tmpUniqueKeyOtherIncomeTransaction = _cursor.getString(_cursorIndexOfUniqueKeyOtherIncomeTransaction);
        }
        _item_1.setUniqueKeyOtherIncomeTransaction(_tmpUniqueKeyOtherIncomeTransaction);
        final String _tmpUniqueKeyLedgerEntry;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
          _tmpUniqueKeyLedgerEntry = null;
        } else {
          _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
        }
        _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
        final String _tmpUniqueKeyIncomeAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyIncomeAccount)) {
          _tmpUniqueKeyIncomeAccount = null;
        } else {
          _tmpUniqueKeyIncomeAccount = _cursor.getString(_cursorIndexOfUniqueKeyIncomeAccount);
        }
        _item_1.setUniqueKeyIncomeAccount(_tmpUniqueKeyIncomeAccount);
        final String _tmpUniqueKeyAccountTwo;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
          _tmpUniqueKeyAccountTwo = null;
        } else {
          _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
        }
        _item_1.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
        final String _tmpNarration;
        if (_cursor.isNull(_cursorIndexOfNarration)) {
          _tmpNarration = null;
        } else {
          _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
        }
        _item_1.setNarration(_tmpNarration);
        final boolean _tmpIsInCash;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInCash);
        _tmpIsInCash = _tmp != 0;
        _item_1.setInCash(_tmpIsInCash);
        final String _tmpCreatedDate;
        if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
          _tmpCreatedDate = null;
        } else {
          _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
        }
        _item_1.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
        final String _tmpDeviceCreatedDate;
        if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
          _tmpDeviceCreatedDate = null;
        } else {
          _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
        }
        _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
        final String _tmpServerModifiedDate;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmpServerModifiedDate = null;
        } else {
          _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
        final int _tmpOtherIncomeTransactionType;
        _tmpOtherIncomeTransactionType = _cursor.getInt(_cursorIndexOfOtherIncomeTransactionType);
        _item_1.setOtherIncomeTransactionType(_tmpOtherIncomeTransactionType);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final double _tmpTransactionAmount;
        _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
        _item_1.setTransactionAmount(_tmpTransactionAmount);
        final boolean _tmpIsGain;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsGain);
        _tmpIsGain = _tmp_1 != 0;
        _item_1.setGain(_tmpIsGain);
        final boolean _tmpIsChecked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked);
        _tmpIsChecked = _tmp_2 != 0;
        _item_1.setChecked(_tmpIsChecked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Selects capital rows whose uniqueKeyCapitalTransaction is NULL or empty text, in every
  // organisation, each with its ledger and entries found by uniqueKeyLedgerEntry. Rows with any
  // non-empty key are excluded.
  @Override
  public List<CapitalTransactionAllData> getAllCapitalDetails() {
    final String _sql = "SELECT * FROM CapitalTransactionEntity WHERE uniqueKeyCapitalTransaction IS NULL OR uniqueKeyCapitalTransaction = ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.d();
    this.__db.e();
    try {
      // No placeholders are bound; the filter is fixed in the SQL text, and the rows then go
      // through the usual two-pass ledger loading.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfCapitalTransactionId = CursorUtil.e(_cursor, "capitalTransactionId");
        final int _cursorIndexOfFormatNo = CursorUtil.e(_cursor, "formatNo");
        final int _cursorIndexOfUniqueKeyCapitalTransaction = CursorUtil.e(_cursor, "uniqueKeyCapitalTransaction");
        final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.e(_cursor, "uniqueKeyLedgerEntry");
        final int _cursorIndexOfUniqueKeyAccountOne = CursorUtil.e(_cursor, "uniqueKeyAccountOne");
        final int _cursorIndexOfUniqueKeyAccountTwo = CursorUtil.e(_cursor, "uniqueKeyAccountTwo");
        final int _cursorIndexOfDefaultCreatedAccountUniqueKey = CursorUtil.e(_cursor, "defaultCreatedAccountUniqueKey");
        final int _cursorIndexOfNarration = CursorUtil.e(_cursor, "narration");
        final int _cursorIndexOfCreatedDate = CursorUtil.e(_cursor, "createdDate");
        final int _cursorIndexOfDeviceCreatedDate = CursorUtil.e(_cursor, "deviceCreatedDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
        final int _cursorIndexOfCapitalTransactionType = CursorUtil.e(_cursor, "capitalTransactionType");
        final int _cursorIndexOfEnable = CursorUtil.e(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
        final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
        final int _cursorIndexOfTransactionAmount = CursorUtil.e(_cursor, "transactionAmount");
        final int _cursorIndexOfOtherAmount = CursorUtil.e(_cursor, "otherAmount");
        final int _cursorIndexOfOtherDetails = CursorUtil.e(_cursor, "otherDetails");
        final int _cursorIndexOfIsGain = CursorUtil.e(_cursor, "isGain");
        final int _cursorIndexOfIsChecked = CursorUtil.e(_cursor, "isChecked");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntryEntity = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey != null) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionLedgerEntryEntity.containsKey(_tmpKey_1)) {
              _collectionLedgerEntryEntity.put(_tmpKey_1, new ArrayList<LedgerEntryEntity>());
            }
          }
        }
        // The rewind is needed before the mapping loop, since the key-collecting loop left the
        // cursor after the last row.
        _cursor.moveToPosition(-1);
        this.loadLedgers(_collectionLedgerEntity);
        this.loadLedgerEntries(_collectionLedgerEntryEntity);
        final List<CapitalTransactionAllData> _result = new ArrayList<CapitalTransactionAllData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CapitalTransactionAllData _item;
          _item = new CapitalTransactionAllData();
          final CapitalTransactionEntity _tmpCapitalTransactionEntity;
          if (_cursor.isNull(_cursorIndexOfCapitalTransactionId) && _cursor.isNull(_cursorIndexOfFormatNo) && _cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction) && _cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountOne) && _cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo) && _cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey) && _cursor.isNull(_cursorIndexOfNarration) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfDeviceCreatedDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfCapitalTransactionType) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfTransactionAmount) && _cursor.isNull(_cursorIndexOfOtherAmount) && _cursor.isNull(_cursorIndexOfOtherDetails) && _cursor.isNull(_cursorIndexOfIsGain) && _cursor.isNull(_cursorIndexOfIsChecked)) {
            _tmpCapitalTransactionEntity = null;
          } else {
            _tmpCapitalTransactionEntity = new CapitalTransactionEntity();
            final long _tmpCapitalTransactionId;
            _tmpCapitalTransactionId = _cursor.getLong(_cursorIndexOfCapitalTransactionId);
            _tmpCapitalTransactionEntity.setCapitalTransactionId(_tmpCapitalTransactionId);
            final String _tmpFormatNo;
            if (_cursor.isNull(_cursorIndexOfFormatNo)) {
              _tmpFormatNo = null;
            } else {
              _tmpFormatNo = _cursor.getString(_cursorIndexOfFormatNo);
            }
            _tmpCapitalTransactionEntity.setFormatNo(_tmpFormatNo);
            final String _tmpUniqueKeyCapitalTransaction;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyCapitalTransaction)) {
              _tmpUniqueKeyCapitalTransaction = null;
            } else {
              _tmpUniqueKeyCapitalTransaction = _cursor.getString(_cursorIndexOfUniqueKeyCapitalTransaction);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyCapitalTransaction(_tmpUniqueKeyCapitalTransaction);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyAccountOne;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountOne)) {
              _tmpUniqueKeyAccountOne = null;
            } else {
              _tmpUniqueKeyAccountOne = _cursor.getString(_cursorIndexOfUniqueKeyAccountOne);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountOne(_tmpUniqueKeyAccountOne);
            final String _tmpUniqueKeyAccountTwo;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccountTwo)) {
              _tmpUniqueKeyAccountTwo = null;
            } else {
              _tmpUniqueKeyAccountTwo = _cursor.getString(_cursorIndexOfUniqueKeyAccountTwo);
            }
            _tmpCapitalTransactionEntity.setUniqueKeyAccountTwo(_tmpUniqueKeyAccountTwo);
            final String _tmpDefaultCreatedAccountUniqueKey;
            if (_cursor.isNull(_cursorIndexOfDefaultCreatedAccountUniqueKey)) {
              _tmpDefaultCreatedAccountUniqueKey = null;
            } else {
              _tmpDefaultCreatedAccountUniqueKey = _cursor.getString(_cursorIndexOfDefaultCreatedAccountUniqueKey);
            }
            _tmpCapitalTransactionEntity.setDefaultCreatedAccountUniqueKey(_tmpDefaultCreatedAccountUniqueKey);
            final String _tmpNarration;
            if (_cursor.isNull(_cursorIndexOfNarration)) {
              _tmpNarration = null;
            } else {
              _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
            }
            _tmpCapitalTransactionEntity.setNarration(_tmpNarration);
            final String _tmpCreatedDate;
            if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
              _tmpCreatedDate = null;
            } else {
              _tmpCreatedDate = _cursor.getString(_cursorIndexOfCreatedDate);
            }
            _tmpCapitalTransactionEntity.setCreatedDate(DateConverter.toDate(_tmpCreatedDate));
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            _tmpCapitalTransactionEntity.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpServerModifiedDate;
            if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
              _tmpServerModifiedDate = null;
            } else {
              _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
            }
            _tmpCapitalTransactionEntity.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
            final int _tmpCapitalTransactionType;
            _tmpCapitalTransactionType = _cursor.getInt(_cursorIndexOfCapitalTransactionType);
            _tmpCapitalTransactionEntity.setCapitalTransactionType(_tmpCapitalTransactionType);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _tmpCapitalTransactionEntity.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _tmpCapitalTransactionEntity.setPushFlag(_tmpPushFlag);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _tmpCapitalTransactionEntity.setOrgId(_tmpOrgId);
            final double _tmpTransactionAmount;
            _tmpTransactionAmount = _cursor.getDouble(_cursorIndexOfTransactionAmount);
            _tmpCapitalTransactionEntity.setTransactionAmount(_tmpTransactionAmount);
            final double _tmpOtherAmount;
            _tmpOtherAmount = _cursor.getDouble(_cursorIndexOfOtherAmount);
            _tmpCapitalTransactionEntity.setOtherAmount(_tmpOtherAmount);
            final String _tmpOtherDetails;
            if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
              _tmpOtherDetails = null;
            } else {
              _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
            }
            _tmpCapitalTransactionEntity.setOtherDetails(_tmpOtherDetails);
            final boolean _tmpIsGain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsGain);
            _tmpIsGain = _tmp != 0;
            _tmpCapitalTransactionEntity.setGain(_tmpIsGain);
            final boolean _tmpIsChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
            _tmpIsChecked = _tmp_1 != 0;
            _tmpCapitalTransactionEntity.setChecked(_tmpIsChecked);
          }
          _item.setCapitalTransactionEntity(_tmpCapitalTransactionEntity);
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          LedgerEntity _tmpLedgerEntity = null;
          if (_tmpKey_2 != null) {
            _tmpLedgerEntity = _collectionLedgerEntity.get(_tmpKey_2);
          }
          _item.setLedgerEntity(_tmpLedgerEntity);
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntryEntityCollection = null;
          if (_tmpKey_3 != null) {
            _tmpLedgerEntryEntityCollection = _collectionLedgerEntryEntity.get(_tmpKey_3);
          }
          if (_tmpLedgerEntryEntityCollection == null) {
            _tmpLedgerEntryEntityCollection = new ArrayList<LedgerEntryEntity>();
          }
          _item.setLedgerEntryEntity(_tmpLedgerEntryEntityCollection);
          _result.add(_item);
        }
        // F() runs after the whole list is built. j() in the outer finally runs whether or not it
        // was reached.
        this.__db.F();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.__db.j();
    }
  }

  // Fills the map values with LedgerEntity rows whose uniqueKeyLedger is one of the map's keys.
  // Callers seed every value with null. Keys with no ledger row stay null, and if two ledger rows
  // share a key, the one read later overwrites the earlier. An empty map returns before any query.
  private void loadLedgers(final ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // recursiveFetchArrayMap passes smaller maps to loadLedgersChunk, which calls this method
      // again, so each query stays under the cap. The false marks the values as single entities,
      // not lists.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> loadLedgersChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    // The explicit column list fixes positions 0 to 11 below. Inserting or reordering a column
    // here means renumbering every index constant that follows.
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Keys bind in the key set's iteration order. Order does not matter for IN, but the count must
    // equal _argCount.
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // This query is not bracketed by e()/F()/j() itself; each public caller runs it inside its own
    // bracket.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A result of -1 from CursorUtil.d for the key column ends the load and leaves every map
      // value as it was.
      final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = 0;
      final int _cursorIndexOfNarration = 1;
      final int _cursorIndexOfCreateDate = 2;
      final int _cursorIndexOfOrgId = 3;
      final int _cursorIndexOfUniqueKeyLedger = 4;
      final int _cursorIndexOfModifiedDate = 5;
      final int _cursorIndexOfDeviceCreateDate = 6;
      final int _cursorIndexOfServerModifiedDate = 7;
      final int _cursorIndexOfEnable = 8;
      final int _cursorIndexOfPushFlag = 9;
      final int _cursorIndexOfLedgerType = 10;
      final int _cursorIndexOfTransactionNo = 11;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Only keys present in the map are stored. A row whose key is NULL or absent from the map
        // is skipped.
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
          final LedgerEntity _item_1;
          _item_1 = new LedgerEntity();
          final long _tmpLedgerId;
          _tmpLedgerId = _cursor.getLong(_cursorIndexOfLedgerId);
          _item_1.setLedgerId(_tmpLedgerId);
          final String _tmpNarration;
          if (_cursor.isNull(_cursorIndexOfNarration)) {
            _tmpNarration = null;
          } else {
            _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
          }
          _item_1.setNarration(_tmpNarration);
          final String _tmpCreateDate;
          if (_cursor.isNull(_cursorIndexOfCreateDate)) {
            _tmpCreateDate = null;
          } else {
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
          }
          // createDate and modifiedDate are parsed with DateConverter, deviceCreateDate with
          // DeviceDateConverter and serverModifiedDate with ServerDateConverter, each matching its
          // column.
          _item_1.setCreateDate(DateConverter.toDate(_tmpCreateDate));
          final long _tmpOrgId;
          _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
          _item_1.setOrgId(_tmpOrgId);
          final String _tmpUniqueKeyLedger;
          if (_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
            _tmpUniqueKeyLedger = null;
          } else {
            _tmpUniqueKeyLedger = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
          }
          _item_1.setUniqueKeyLedger(_tmpUniqueKeyLedger);
          final String _tmpModifiedDate;
          if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
            _tmpModifiedDate = null;
          } else {
            _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
          }
          _item_1.setModifiedDate(DateConverter.toDate(_tmpModifiedDate));
          final String _tmpDeviceCreateDate;
          if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
            _tmpDeviceCreateDate = null;
          } else {
            _tmpDeviceCreateDate = _cursor.getString(_cursorIndexOfDeviceCreateDate);
          }
          _item_1.setDeviceCreateDate(DeviceDateConverter.toDate(_tmpDeviceCreateDate));
          final String _tmpServerModifiedDate;
          if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
            _tmpServerModifiedDate = null;
          } else {
            _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
          }
          _item_1.setServerModifiedDate(ServerDateConverter.toDate(_tmpServerModifiedDate));
          final int _tmpEnable;
          _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
          _item_1.setEnable(_tmpEnable);
          final int _tmpPushFlag;
          _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
          _item_1.setPushFlag(_tmpPushFlag);
          final int _tmpLedgerType;
          _tmpLedgerType = _cursor.getInt(_cursorIndexOfLedgerType);
          _item_1.setLedgerType(_tmpLedgerType);
          final String _tmpTransactionNo;
          if (_cursor.isNull(_cursorIndexOfTransactionNo)) {
            _tmpTransactionNo = null;
          } else {
            _tmpTransactionNo = _cursor.getString(_cursorIndexOfTransactionNo);
          }
          _item_1.setTransactionNo(_tmpTransactionNo);
          // put replaces the null seed for this key, which is how the caller later receives the
          // ledger from the same map.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends LedgerEntryEntity rows to the list of the ledger each one names in uniqueKeyFKLedger.
  // A transaction's uniqueKeyLedgerEntry is matched against that foreign key, not against the
  // entry's own uniqueKeyLedgerEntry. Lists must already exist for each key. Entries are appended
  // in cursor order and never cleared first, so running this twice on one map adds everything
  // twice.
  private void loadLedgerEntries(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch them in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The true marks the values as lists of entities, so chunks are merged as collections when
      // the work is split.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> loadLedgerEntriesChunk(map));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.b();
    // The eleven selected columns fix positions 0 to 10 below, in this order. A change to the list
    // needs the matching index constants changed too.
    _stringBuilder.append("SELECT `ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate` FROM `LedgerEntryEntity` WHERE `uniqueKeyFKLedger` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If CursorUtil.d gives -1 for uniqueKeyFKLedger, the method returns and every list stays as
      // the caller seeded it.
      final int _itemKeyIndex = CursorUtil.d(_cursor, "uniqueKeyFKLedger");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = 0;
      final int _cursorIndexOfAmount = 1;
      final int _cursorIndexOfDrCrType = 2;
      final int _cursorIndexOfUniqueKeyAccount = 3;
      final int _cursorIndexOfUniqueKeyLedgerEntry = 4;
      final int _cursorIndexOfUniqueKeyFKLedger = 5;
      final int _cursorIndexOfOrgId = 6;
      final int _cursorIndexOfEnable = 7;
      final int _cursorIndexOfPushFlag = 8;
      final int _cursorIndexOfDeviceCreatedDate = 9;
      final int _cursorIndexOfModifiedDate = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // get returns the list created in the caller's first pass. A key with no list gets
          // nothing added, and the row is skipped.
          final ArrayList<LedgerEntryEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final LedgerEntryEntity _item_1;
            _item_1 = new LedgerEntryEntity();
            final long _tmpLedgerEntryId;
            _tmpLedgerEntryId = _cursor.getLong(_cursorIndexOfLedgerEntryId);
            _item_1.setLedgerEntryId(_tmpLedgerEntryId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            _item_1.setAmount(_tmpAmount);
            final int _tmpDrCrType;
            _tmpDrCrType = _cursor.getInt(_cursorIndexOfDrCrType);
            _item_1.setDrCrType(_tmpDrCrType);
            final String _tmpUniqueKeyAccount;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyAccount)) {
              _tmpUniqueKeyAccount = null;
            } else {
              _tmpUniqueKeyAccount = _cursor.getString(_cursorIndexOfUniqueKeyAccount);
            }
            _item_1.setUniqueKeyAccount(_tmpUniqueKeyAccount);
            final String _tmpUniqueKeyLedgerEntry;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyLedgerEntry)) {
              _tmpUniqueKeyLedgerEntry = null;
            } else {
              _tmpUniqueKeyLedgerEntry = _cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry);
            }
            _item_1.setUniqueKeyLedgerEntry(_tmpUniqueKeyLedgerEntry);
            final String _tmpUniqueKeyFKLedger;
            if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
              _tmpUniqueKeyFKLedger = null;
            } else {
              _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
            }
            _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
            final long _tmpOrgId;
            _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
            _item_1.setOrgId(_tmpOrgId);
            final int _tmpEnable;
            _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
            _item_1.setEnable(_tmpEnable);
            final int _tmpPushFlag;
            _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
            _item_1.setPushFlag(_tmpPushFlag);
            final String _tmpDeviceCreatedDate;
            if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
              _tmpDeviceCreatedDate = null;
            } else {
              _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
            }
            // deviceCreatedDate is parsed with DeviceDateConverter and modifiedDate with
            // DateConverter, the same pairing used for ledger dates.
            _item_1.setDeviceCreatedDate(DeviceDateConverter.toDate(_tmpDeviceCreatedDate));
            final String _tmpModifiedDate;
            if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
              _tmpModifiedDate = null;
            } else {
              _tmpModifiedDate = _cursor.getString(_cursorIndexOfModifiedDate);
            }
            _item_1.setModifiedDate(DateConverter.toDate(_tmpModifiedDate));
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns an empty list because the three converters are called here directly through their
  // static methods rather than supplied as instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Wraps loadLedgers for the chunking callback, which expects a Kotlin function returning Unit.
  // The chunk map is filled in place, then Unit.INSTANCE is returned.
  private Unit loadLedgersChunk(final ArrayMap<String, LedgerEntity> _map) {
    loadLedgers(_map);
    return Unit.INSTANCE;
  }

  // The entry-list counterpart: it fills each chunk's lists through loadLedgerEntries and returns
  // Unit.INSTANCE for the Kotlin callback.
  private Unit loadLedgerEntriesChunk(
      final ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    loadLedgerEntries(_map);
    return Unit.INSTANCE;
  }
}
