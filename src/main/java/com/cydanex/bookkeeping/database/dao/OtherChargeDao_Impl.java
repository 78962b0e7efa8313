/*
 * Writes other-charge rows of the OtherChargeEntity table through Room and fills in organisation
 * ids. Inserts and deletes of entities use adapters built once in the constructor. The single-key
 * delete and both organisation-id updates use reusable shared statements, while the multi-key
 * delete builds its SQL on each call to fit the list size. Every write runs inside a transaction
 * that commits only after the statement succeeds, and endTransaction in a finally block closes it
 * either way. One of the organisation-id updates works on the OtherIncomeEntity table rather than
 * on OtherChargeEntity.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.OtherChargeEntity;

import java.util.List;

public final class OtherChargeDao_Impl implements OtherChargeDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a row that clashes on a key overwrite the stored one instead of
   * failing the whole list.
   */
  private final EntityInsertionAdapter<OtherChargeEntity> __insertionAdapterOfOtherChargeEntity;

  /**
   * Deletes each entity by otherChargeId alone.
   */
  private final EntityDeletionOrUpdateAdapter<OtherChargeEntity> __deletionAdapterOfOtherChargeEntity;

  /**
   * The shared statements below are compiled once and handed out through acquire and release, so
   * repeated calls reuse one compiled query.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllOtherChargeFromParent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationIdOtherIncome;

  public OtherChargeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherChargeEntity = new EntityInsertionAdapter<OtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an otherChargeId of 0 into NULL, so an entity whose id is still 0 is
        // inserted with a NULL id for the database to fill in, while a non-zero id writes that
        // exact id.
        return "INSERT OR REPLACE INTO `OtherChargeEntity` (`otherChargeId`,`otherChargeName`,`uniqueKeyOtherCharge`,`uniqueKeyOtherTable`,`uniqueKeyLedger`,`uniqueKeyLedgerEntry`,`uniqueKeyOtherChargeAccountEntry`,`chargeAmount`,`transactionType`,`orgId`,`pushFlag`,`deviceCreatedDate`,`serverCreatedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherChargeEntity value) {
        // The id is bound even when it is 0; nullif in the SQL, not this code, decides what 0
        // means.
        stmt.bindLong(1, value.getOtherChargeId());
        if (value.getOtherChargeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOtherChargeName());
        }
        if (value.getUniqueKeyOtherCharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUniqueKeyOtherCharge());
        }
        if (value.getUniqueKeyOtherTable() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyOtherTable());
        }
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedger());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyOtherChargeAccountEntry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyOtherChargeAccountEntry());
        }
        // Amount, transaction type, organisation id and push flag are primitives and are always
        // bound, never NULL.
        stmt.bindDouble(8, value.getChargeAmount());
        stmt.bindLong(9, value.getTransactionType());
        stmt.bindLong(10, value.getOrgId());
        stmt.bindLong(11, value.getPushFlag());
        // Each date goes through its own converter to text, device date with DateConverterYMDHSMS
        // and server date with DateConverterYMD; a null text result is bound as NULL.
        final String _tmp;
        _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DateConverterYMD.toStringDate(value.getServerCreatedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfOtherChargeEntity = new EntityDeletionOrUpdateAdapter<OtherChargeEntity>(__db) {
      @Override
      public String createQuery() {
        // Only otherChargeId picks the row; the entity's other fields are ignored.
        return "DELETE FROM `OtherChargeEntity` WHERE `otherChargeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherChargeEntity value) {
        stmt.bindLong(1, value.getOtherChargeId());
      }
    };
    this.__preparedStmtOfDeleteAllOtherChargeFromParent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every charge attached to one parent row, matched by uniqueKeyOtherTable.
        final String _query = "DELETE FROM OtherChargeEntity WHERE uniqueKeyOtherTable = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Assigns the given organisation only to rows still at orgId 0; for example with orgId 5,
        // rows at 0 become 5 and rows at 3 stay 3.
        final String _query = "UPDATE OtherChargeEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationIdOtherIncome = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same zero-to-orgId rule, but applied to the OtherIncomeEntity table.
        final String _query = "UPDATE OtherIncomeEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertOtherCharge(final List<OtherChargeEntity> otherChargeEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failing row undoes the rows before it.
      __insertionAdapterOfOtherChargeEntity.insert(otherChargeEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOthercharge(final List<OtherChargeEntity> addOtherChargeList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs one delete per entity, each keyed by its otherChargeId.
      __deletionAdapterOfOtherChargeEntity.handleMultiple(addOtherChargeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllOtherChargeFromParent(final String uniqueKeyOtherTable) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins; binding happens outside
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllOtherChargeFromParent.acquire();
    int _argIndex = 1;
    // A null key is bound as NULL, and since "= NULL" is never true in SQL, nothing is deleted.
    if (uniqueKeyOtherTable == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyOtherTable);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the finally block, so the shared statement returns for
      // reuse even when the delete throws.
      __preparedStmtOfDeleteAllOtherChargeFromParent.release(_stmt);
    }
  }

  @Override
  public void updateOrganisationId(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The new organisation id fills the single placeholder; the 0 in the WHERE clause is fixed in
    // the SQL.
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
  public void updateOrganisationIdOtherIncome(final long orgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationIdOtherIncome.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, orgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationIdOtherIncome.release(_stmt);
    }
  }

  @Override
  public void deleteAllOtherChargeFromParent(final List<String> uniqueKeyOtherTable) {
    __db.assertNotSuspendingTransaction();
    // Builds "IN(" followed by one placeholder per key; for three keys the SQL ends in IN(?,?,?).
    // A null list throws at size() before anything runs.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM OtherChargeEntity WHERE uniqueKeyOtherTable IN(");
    final int _inputSize = uniqueKeyOtherTable.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count follows the list size, so it
    // cannot be a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : uniqueKeyOtherTable) {
      // A null entry is bound as NULL, which IN never matches, so that entry removes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      // Placeholders are numbered from 1 in list order, so the nth key fills the nth question
      // mark.
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
