/*
 * Stores and reads payment rows through Room on the SQLite database held in __db. Every write goes
 * through an insertion adapter, the update adapter, a shared prepared statement or a statement
 * compiled for a list, and runs inside its own transaction that commits only once
 * setTransactionSuccessful is reached. Every read binds its arguments into a pooled
 * RoomSQLiteQuery, runs it, copies each cursor row into PaymentEntity, PaymentAccountEntity,
 * PaymentClientEntity, PaymentModel, PaymentAllData or plain strings, then closes the cursor and
 * releases the query in a finally block. Dates cross into and out of the database as text through
 * three converters chosen per column. The PaymentAllData loads walk one cursor twice: the first
 * pass collects ledger keys, two private helpers fetch the ledgers and ledger entries in batches,
 * and the second pass assembles the results.
 */
package com.cydanex.bookkeeping.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterSync;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMD;
import com.cydanex.bookkeeping.database.dateconverter.DateConverterYMDHSMS;
import com.cydanex.bookkeeping.database.entities.LedgerEntity;
import com.cydanex.bookkeeping.database.entities.LedgerEntryEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.PaymentEntity;
import java.util.List;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAccountEntity;
import java.util.ArrayList;
import java.util.Date;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;
import androidx.room.util.StringUtil;
import com.cydanex.bookkeeping.models.PaymentModel;
import androidx.collection.ArrayMap;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentAllData;
import java.util.Map;
import java.util.Set;
import java.util.Collections;
import com.cydanex.bookkeeping.utilities.date.DateUtil;

/**
 * Room-generated DAO implementation for payments. It wires up the insert, update and
 * delete adapters and prepared statements used by the data-access methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  // Database handle shared by every method: it opens and ends the transactions, compiles the
  // statements whose SQL text depends on a list size, and serves the pooled queries that each read
  // gives back in its finally block.
  private final RoomDatabase __db;

  // Writes PaymentEntity rows with INSERT OR REPLACE; both insert overloads and
  // insertAllPaymentEntry go through this one adapter, so all three share one binding order.
  private final EntityInsertionAdapter<PaymentEntity> __insertionAdapterOfPaymentEntity;

  // Used only by insertAllPaymentEntry, as are the link and ledger entry adapters below, so
  // ledger, link and ledger entry rows are written from this class only together with a payment
  // list.
  private final EntityInsertionAdapter<LedgerEntity> __insertionAdapterOfLedgerEntity;

  private final EntityInsertionAdapter<LinkWithPaymentEntity> __insertionAdapterOfLinkWithPaymentEntity;

  private final EntityInsertionAdapter<LedgerEntryEntity> __insertionAdapterOfLedgerEntryEntity;

  // Rewrites every column of an existing payment, locating the row by paymentId; only update uses
  // it.
  private final EntityDeletionOrUpdateAdapter<PaymentEntity> __updateAdapterOfPaymentEntity;

  // Each SharedSQLiteStatement field holds one fixed SQL text for one method; that method acquires
  // it, binds, runs it and releases it, so repeated calls can reuse the compiled statement instead
  // of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger;

  // Backs updatePaymentReceiptDetails; its SQL sets pushFlag to 2 alongside the new receipt note.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentReceiptDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClientUniqueKeyForExpense;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKey;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger;

  private final SharedSQLiteStatement __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient;

  // Backs updatePaymentSyncStatus; its SQL sets pushFlag to 3 and the server date in one update.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentSyncStatus;

  // Backs updateOrganisationId, which only touches rows still carrying orgId 0.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrganisationId;

  // Only builds the adapters and statements; the text returned by each createQuery is compiled
  // when that object is first acquired, so an error in one SQL string surfaces at the first call
  // that uses it, not here.
  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentEntity = new EntityInsertionAdapter<PaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a paymentId of 0 into NULL so the database can choose the key for a
        // new payment; any other id is written as given. OR REPLACE means a row that clashes on a
        // key or unique column is deleted and replaced, instead of the insert failing.
        return "INSERT OR REPLACE INTO `PaymentEntity` (`paymentId`,`paymentNo`,`accountType`,`otherUniqueKeyFK`,`uniqueKeyClient`,`orgId`,`uniqueKeyPayment`,`uniqueKeyFKLedger`,`uniqueKeyFKAccount`,`amount`,`dateOfPayment`,`note`,`enable`,`pushFlag`,`paymentAdjustmentFlag`,`deviceCreateDate`,`serverModifiedDate`,`transactionType`,`crDrType`,`receiptNote`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentEntity value) {
        // Bind positions 1 to 20 follow the column list in createQuery one to one; adding or
        // moving a column means changing the SQL text and these binds together.
        stmt.bindLong(1, value.getPaymentId());
        // Nullable text goes through bindNull because the statement rejects a null string passed
        // to bindString; a null paymentNo is stored as SQL NULL.
        if (value.getPaymentNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentNo());
        }
        // Primitive values such as accountType, orgId and the flags are bound directly and can
        // never be stored as NULL from here; a field left unset on the entity is written as 0.
        stmt.bindLong(3, value.getAccountType());
        if (value.getOtherUniqueKeyFK() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherUniqueKeyFK());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClient());
        }
        stmt.bindLong(6, value.getOrgId());
        if (value.getUniqueKeyPayment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyPayment());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUniqueKeyFKAccount());
        }
        // amount is stored as a double, so the sums computed from it in the queries below carry
        // ordinary double rounding.
        stmt.bindDouble(10, value.getAmount());
        // dateOfPayment is turned into text by DateConverterYMD; the date-range queries below
        // compare these stored strings, so their bounds must be strings of the same form. A null
        // from the converter is stored as NULL.
        final String _tmp = DateConverterYMD.toStringDate(value.getDateOfPayment());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        // enable, pushFlag and paymentAdjustmentFlag are stored as integers; pushFlag is the value
        // that the push query and the flag updates of this class select on and rewrite.
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        stmt.bindLong(15, value.getPaymentAdjustmentFlag());
        // deviceCreateDate uses DateConverterYMDHSMS, a different converter from dateOfPayment,
        // and serverModifiedDate below uses DateConverterSync, so each date column keeps its own
        // text form.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        // serverModifiedDate goes through DateConverterSync; updatePaymentSyncStatus writes this
        // column with the same converter, and getLastModifiedDateFromDb hands back this stored
        // text unconverted.
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        // transactionType and crDrType are plain integers; the list and sum queries filter on
        // their values, so the stored number decides which of those queries a payment appears in.
        stmt.bindLong(18, value.getTransactionType());
        stmt.bindLong(19, value.getCrDrType());
        // receiptNote is the last bound column and the one that updatePaymentReceiptDetails
        // rewrites on its own.
        if (value.getReceiptNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReceiptNote());
        }
      }
    };
    this.__insertionAdapterOfLedgerEntity = new EntityInsertionAdapter<LedgerEntity>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as the payment adapter: a ledgerId of 0 lets the database choose
        // the key, and OR REPLACE overwrites a clashing ledger row.
        return "INSERT OR REPLACE INTO `LedgerEntity` (`ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntity value) {
        // Positions 1 to 12 match the LedgerEntity column list above in order.
        stmt.bindLong(1, value.getLedgerId());
        if (value.getNarration() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNarration());
        }
        // createDate and modifiedDate both use DateConverterYMD, while deviceCreateDate and
        // serverModifiedDate below use the same converters as the payment columns of the same
        // names.
        final String _tmp = DateConverterYMD.toStringDate(value.getCreateDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // orgId is a primitive, so a ledger built without an organisation is stored with 0.
        stmt.bindLong(4, value.getOrgId());
        if (value.getUniqueKeyLedger() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedger());
        }
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // serverModifiedDate uses DateConverterSync, as in the payment table.
        final String _tmp_3 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        // enable, pushFlag and ledgerType are primitive ints bound directly at 9, 10 and 11.
        stmt.bindLong(9, value.getEnable());
        stmt.bindLong(10, value.getPushFlag());
        stmt.bindLong(11, value.getLedgerType());
        // transactionNo is optional text; null is stored as NULL.
        if (value.getTransactionNo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTransactionNo());
        }
      }
    };
    this.__insertionAdapterOfLinkWithPaymentEntity = new EntityInsertionAdapter<LinkWithPaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // A linkWithPaymentId of 0 becomes NULL through nullif so the database assigns it;
        // uniqueKeyFKPaymentEntity is the column the availability queries join on to add up linked
        // amounts per payment.
        return "INSERT OR REPLACE INTO `LinkWithPaymentEntity` (`linkWithPaymentId`,`uniqueKeyLink`,`uniqueKeyLinkWithAccountEntity`,`uniqueKeyFKPaymentEntity`,`uniqueKeyClientAccountEntity`,`serverModifiedDate`,`deviceCreateDate`,`transactionLinkType`,`amount`,`linkType`,`orgId`,`enable`,`pushFlag`,`uniqueKeyFKLedger`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkWithPaymentEntity value) {
        // Positions 1 to 14 follow the column list; serverModifiedDate comes before
        // deviceCreateDate here, the reverse of the payment table, and the binds follow that
        // order.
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
        // serverModifiedDate is converted with DateConverterSync and deviceCreateDate below with
        // DateConverterYMDHSMS, the same pairing the payment adapter uses.
        final String _tmp = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        // The amount bound at position 9 is the value summed as totalPaid or linkedAmount in the
        // availability queries of this class.
        stmt.bindLong(8, value.getTransactionLinkType());
        stmt.bindDouble(9, value.getAmount());
        stmt.bindLong(10, value.getLinkType());
        stmt.bindLong(11, value.getOrgId());
        stmt.bindLong(12, value.getEnable());
        stmt.bindLong(13, value.getPushFlag());
        // uniqueKeyFKLedger at position 14 carries the same key name as the payment column; the
        // unpaged list query joins links to payments on it.
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUniqueKeyFKLedger());
        }
      }
    };
    this.__insertionAdapterOfLedgerEntryEntity = new EntityInsertionAdapter<LedgerEntryEntity>(__db) {
      @Override
      public String createQuery() {
        // A ledgerEntryId of 0 is nulled out for a database-chosen key; uniqueKeyFKLedger ties
        // each entry to a ledger and is the key the relationship loader groups entries by.
        return "INSERT OR REPLACE INTO `LedgerEntryEntity` (`ledgerEntryId`,`amount`,`drCrType`,`uniqueKeyAccount`,`uniqueKeyLedgerEntry`,`uniqueKeyFKLedger`,`orgId`,`enable`,`pushFlag`,`deviceCreatedDate`,`modifiedDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LedgerEntryEntity value) {
        // Positions 1 to 11 follow the column list; amount and drCrType are primitives and never
        // bound as NULL.
        stmt.bindLong(1, value.getLedgerEntryId());
        stmt.bindDouble(2, value.getAmount());
        stmt.bindLong(3, value.getDrCrType());
        if (value.getUniqueKeyAccount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUniqueKeyAccount());
        }
        if (value.getUniqueKeyLedgerEntry() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyLedgerEntry());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueKeyFKLedger());
        }
        stmt.bindLong(7, value.getOrgId());
        stmt.bindLong(8, value.getEnable());
        stmt.bindLong(9, value.getPushFlag());
        // This column is deviceCreatedDate, spelled differently from the deviceCreateDate columns
        // elsewhere; it is converted with DateConverterYMDHSMS and modifiedDate below with
        // DateConverterYMD.
        final String _tmp = DateConverterYMDHSMS.toStringDate(value.getDeviceCreatedDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // modifiedDate is the last of the eleven columns.
        final String _tmp_1 = DateConverterYMD.toStringDate(value.getModifiedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfPaymentEntity = new EntityDeletionOrUpdateAdapter<PaymentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo this one statement and throw; update then never
        // reaches setTransactionSuccessful, so its transaction is rolled back as a whole.
        return "UPDATE OR ABORT `PaymentEntity` SET `paymentId` = ?,`paymentNo` = ?,`accountType` = ?,`otherUniqueKeyFK` = ?,`uniqueKeyClient` = ?,`orgId` = ?,`uniqueKeyPayment` = ?,`uniqueKeyFKLedger` = ?,`uniqueKeyFKAccount` = ?,`amount` = ?,`dateOfPayment` = ?,`note` = ?,`enable` = ?,`pushFlag` = ?,`paymentAdjustmentFlag` = ?,`deviceCreateDate` = ?,`serverModifiedDate` = ?,`transactionType` = ?,`crDrType` = ?,`receiptNote` = ? WHERE `paymentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentEntity value) {
        // Positions 1 to 20 repeat the insert binding exactly, so any column change must be made
        // in both adapters; position 1 writes paymentId back onto itself.
        stmt.bindLong(1, value.getPaymentId());
        if (value.getPaymentNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPaymentNo());
        }
        stmt.bindLong(3, value.getAccountType());
        if (value.getOtherUniqueKeyFK() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOtherUniqueKeyFK());
        }
        if (value.getUniqueKeyClient() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUniqueKeyClient());
        }
        stmt.bindLong(6, value.getOrgId());
        if (value.getUniqueKeyPayment() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUniqueKeyPayment());
        }
        if (value.getUniqueKeyFKLedger() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUniqueKeyFKLedger());
        }
        if (value.getUniqueKeyFKAccount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUniqueKeyFKAccount());
        }
        stmt.bindDouble(10, value.getAmount());
        // The same converters as the insert adapter are used for each date, so an update stores
        // every date in the same text form as the original insert.
        final String _tmp = DateConverterYMD.toStringDate(value.getDateOfPayment());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNote());
        }
        stmt.bindLong(13, value.getEnable());
        stmt.bindLong(14, value.getPushFlag());
        stmt.bindLong(15, value.getPaymentAdjustmentFlag());
        // deviceCreateDate keeps DateConverterYMDHSMS and serverModifiedDate below keeps
        // DateConverterSync, matching the insert adapter.
        final String _tmp_1 = DateConverterYMDHSMS.toStringDate(value.getDeviceCreateDate());
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        final String _tmp_2 = DateConverterSync.toStringDate(value.getServerModifiedDate());
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        stmt.bindLong(18, value.getTransactionType());
        stmt.bindLong(19, value.getCrDrType());
        if (value.getReceiptNote() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getReceiptNote());
        }
        // Position 21 feeds the WHERE clause, so the row is found by the paymentId the entity
        // already carries: an entity read from this table updates its own row, while an id that no
        // row has updates nothing and raises no error.
        stmt.bindLong(21, value.getPaymentId());
      }
    };
    this.__preparedStmtOfDeletePaymentByUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Comparing with NULL is never true in SQL, so a null key deletes nothing; a key held by
        // several rows deletes all of them.
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both keys must match on the same row; a payment with the right key but another ledger
        // key is kept.
        final String _query = "DELETE FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentReceiptDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Setting pushFlag to 2 here puts the payment back into the set read by
        // getAllNewPaymentDataByPushFlag, which selects flags 0, 1 and 2.
        final String _query = "UPDATE PaymentEntity SET receiptNote = ?, pushFlag = 2 WHERE uniqueKeyPayment = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClientUniqueKeyForExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only uniqueKeyClient changes; pushFlag is left as it was, unlike the receipt update
        // above.
        final String _query = "Update PaymentEntity SET uniqueKeyClient =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every payment pointing at the given otherUniqueKeyFK, which can be several rows
        // at once.
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second condition narrows the delete to one ledger, so other payments sharing the
        // same otherUniqueKeyFK survive.
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The second placeholder is compared with uniqueKeyFKAccount.
        final String _query = "DELETE FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKAccount = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePaymentSyncStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Flag 3 is outside the 0, 1, 2 set read by getAllNewPaymentDataByPushFlag, so a payment
        // passed through this update stops being returned there until markPendingForPush or
        // updatePaymentReceiptDetails sets it back to 2.
        final String _query = "UPDATE PaymentEntity SET pushFlag = 3, serverModifiedDate =? WHERE uniqueKeyPayment =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOrganisationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose orgId is still 0 change. With five rows at 0 and two at 7, a call with 9
        // leaves five rows at 9 and two still at 7.
        final String _query = "UPDATE PaymentEntity SET orgId =?  WHERE orgId = 0";
        return _query;
      }
    };
  }

  // Returns the SQLite row id of the written row. The single insert runs in its own transaction,
  // like every write in this class.
  @Override
  public long insert(PaymentEntity paymentEntity) {
    // Room guard that throws when this blocking call is made while a suspending Room transaction
    // is active outside this thread's transaction, rather than letting the write run outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally commits only when setTransactionSuccessful has run; if the
    // adapter throws, that call is skipped and the insert is rolled back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPaymentEntity.insertAndReturnId(paymentEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All entities are written in one transaction: if the fourth of six throws, the first three are
  // rolled back with it. An empty list commits an empty transaction.
  @Override
  public void insert(List<PaymentEntity> paymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentEntity.insert(paymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes four lists that describe one set of payments with their ledgers, links and ledger
  // entries, so they commit together or not at all.
  @Override
  public void insertAllPaymentEntry(List<PaymentEntity> paymentEntity,
      List<LedgerEntity> ledgerEntities, List<LinkWithPaymentEntity> linkWithPaymentEntities,
      List<LedgerEntryEntity> ledgerEntryEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The four inserts run in this fixed order and the rows are written exactly as passed;
      // nothing here checks that the ledger or link keys match the payments.
      __insertionAdapterOfPaymentEntity.insert(paymentEntity);
      __insertionAdapterOfLedgerEntity.insert(ledgerEntities);
      __insertionAdapterOfLinkWithPaymentEntity.insert(linkWithPaymentEntities);
      __insertionAdapterOfLedgerEntryEntity.insert(ledgerEntryEntities);
      // Reached only if all four inserts returned; an exception from any of them skips it, so
      // endTransaction rolls back every list, including those already written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PaymentEntity paymentEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once for this entity and returns the affected row count, which is
      // dropped here, so callers cannot tell a missing row from a successful update.
      __updateAdapterOfPaymentEntity.handle(paymentEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePaymentByUniqueKey(String uniqueKey) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally after
    // endTransaction, so it goes back to its holder even when the delete throws and the next call
    // can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByUniqueKey.acquire();
    int _argIndex = 1;
    if (uniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKey);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; this method discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing only after endTransaction keeps the statement reserved until the transaction has
      // fully ended.
      __preparedStmtOfDeletePaymentByUniqueKey.release(_stmt);
    }
  }



  // Deletes only rows matching both keys; a null in either argument makes its comparison false, so
  // nothing is deleted.
  @Override
  public void deletePaymentByUniqueKeyAndFKLedger(final String uniqueKeyPayment,
      final String uniqueKeyFKledger) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger.acquire();
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyPayment);
    }
    // The second placeholder is the ledger key, following the order in the SQL text.
    _argIndex = 2;
    if (uniqueKeyFKledger == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyFKledger);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByUniqueKeyAndFKLedger.release(_stmt);
    }
  }


  // Returns how many rows were changed: 0 when no payment has the key, and more than 1 if the key
  // appears on several rows.
  @Override
  public int updatePaymentReceiptDetails(final String receiptN, final String uniqueKPayment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentReceiptDetails.acquire();
    int _argIndex = 1;
    // A null note binds NULL, which clears receiptNote while still setting pushFlag to 2.
    if (receiptN == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, receiptN);
    }
    _argIndex = 2;
    if (uniqueKPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKPayment);
    }
    __db.beginTransaction();
    try {
      // The count is captured before commit and reaches the caller only after the finally has
      // ended the transaction and released the statement.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaymentReceiptDetails.release(_stmt);
    }
  }


  // Reassigns the client of the payment keyed by uniqueKPayment; a null client key stores NULL,
  // while a null payment key matches nothing.
  @Override
  public void updateClientUniqueKeyForExpense(final String uniqueKCustomer,
      final String uniqueKPayment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientUniqueKeyForExpense.acquire();
    int _argIndex = 1;
    if (uniqueKCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKCustomer);
    }
    _argIndex = 2;
    if (uniqueKPayment == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKPayment);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClientUniqueKeyForExpense.release(_stmt);
    }
  }


  // Deletes all payments whose otherUniqueKeyFK equals the argument; null deletes nothing.
  @Override
  public void deletePaymentByOtherUniqueKey(final String otherUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKey.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKey.release(_stmt);
    }
  }


  // Like deletePaymentByOtherUniqueKey, but keeps rows whose ledger key differs from
  // uniqueLedgerKey.
  @Override
  public void deletePaymentByOtherUniqueKeyAndFKLedger(final String otherUniqueKey,
      final String uniqueLedgerKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    _argIndex = 2;
    if (uniqueLedgerKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueLedgerKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKeyAndFKLedger.release(_stmt);
    }
  }


  // Deletes rows matching otherUniqueKey whose uniqueKeyFKAccount equals the value passed as
  // uniqueKeyClient; either argument null deletes nothing.
  @Override
  public void deletePaymentByOtherUniqueKeyAndClient(final String otherUniqueKey,
      final String uniqueKeyClient) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient.acquire();
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, otherUniqueKey);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uniqueKeyClient);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePaymentByOtherUniqueKeyAndClient.release(_stmt);
    }
  }


  // Stamps a payment as pushed: pushFlag becomes 3 and serverModifiedDate the given date, on every
  // row holding the key.
  @Override
  public void updatePaymentSyncStatus(final String payment_unique_key,
      final Date serverModifiedDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentSyncStatus.acquire();
    int _argIndex = 1;
    // The date is stored as text in DateConverterSync form. If the converter returns null, the
    // column is set to SQL NULL.
    final String _tmp = DateConverterSync.toStringDate(serverModifiedDate);
    // Even when the date binds as NULL, the SQL still sets pushFlag to 3.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // The payment key is bound second because the SQL names serverModifiedDate before the WHERE
    // clause.
    _argIndex = 2;
    if (payment_unique_key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payment_unique_key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePaymentSyncStatus.release(_stmt);
    }
  }


  // Stamps organisationId onto rows stored while their orgId was 0; rows already holding another
  // id are not touched.
  @Override
  public void updateOrganisationId(final long organisationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOrganisationId.acquire();
    int _argIndex = 1;
    // The id is a long bound directly, so there is no null case.
    _stmt.bindLong(_argIndex, organisationId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOrganisationId.release(_stmt);
    }
  }


  // Returns every payment with the given otherUniqueKeyFK, in no set order; a null key or no match
  // gives an empty list.
  @Override
  public List<PaymentEntity> getListPaymentEntity(final String otherUniqueKey) {
    // SELECT * returns the table's columns; the indexes below are looked up by name, so the
    // mapping does not depend on the column order in the table.
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    // The query object comes from Room's pool and goes back through release in the finally block
    // below; skipping that would keep it out of the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherUniqueKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKey);
    }
    // Reads get the same Room guard as writes; it runs after binding and just before the query.
    __db.assertNotSuspendingTransaction();
    // maybeCopy false means the live cursor is read in one forward pass; no transaction is opened
    // for this single-table read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws at once if a column was renamed or dropped, instead of
      // reading a wrong index later.
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // The list is sized to the row count; no match gives an empty list, never null.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once and an empty
      // result never enters the loop.
      while (_cursor.moveToNext()) {
        final PaymentEntity _item;
        _item = new PaymentEntity();
        final long _tmpPaymentId;
        // getLong, getInt and getDouble read a SQL NULL as 0, so a NULL numeric column and a
        // stored 0 look the same in the entity.
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        // getString gives null for a NULL column, and that null is handed to the converter as is.
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        // Each date is read back with the converter used to write that column: YMD for
        // dateOfPayment, YMDHSMS for deviceCreateDate, Sync for serverModifiedDate.
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        _result.add(_item);
      }
      // Returned after the loop; the finally still closes the cursor and releases the query before
      // the caller gets the list.
      return _result;
    } finally {
      // Closing and releasing happen even if a converter or setter throws partway through the
      // rows.
      _cursor.close();
      _statement.release();
    }
  }


  // One PaymentAccountEntity per payment whose otherUniqueKeyFK equals key, joined to its account.
  // The LEFT JOIN keeps payments with no matching account, whose account columns come back NULL.
  @Override
  public List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeId(
      final String key) {
    // Only AE.accountType is selected, not PE.accountType, so the accountType read below is the
    // account's, and reads 0 for a payment without an account. A payment repeats once per account
    // row sharing its uniqueKeyFKAccount.
    final String _sql = "SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // A plain read with maybeCopy false; no transaction is opened.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // This index points at AE.accountType, the only accountType column in the result.
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      // Sized to the joined row count; an unmatched key gives an empty list.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentAccountEntity _item;
        _item = new PaymentAccountEntity();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        // nameOfAccount is null for payments whose account key has no AccountsEntity row.
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        // The payment's own accountType is not in this result, so after this call the entity's
        // accountType holds the account's value.
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }



  /*
   * Implements PaymentDao by running fixed SQL against __db and copying each result column into an
   * entity field by hand. Each method binds its arguments, runs the query, maps the rows, then
   * closes the cursor and releases the pooled statement, even when mapping throws.
   */
  // Returns one PaymentAccountEntity per payment row whose otherUniqueKeyFK and uniqueKeyClient
  // both match. The account fields come from the joined AccountsEntity row. When nothing matches,
  // the result is an empty list, never null.
  @Override
  public List<PaymentAccountEntity> getPaymentAndAccountDetailsByPaymentTypeIdAndClient(final String otherUniqueKeyFK, final String uniqueKeyClient) {
    // Unlike the single-key query above, a null uniqueKeyClient binds NULL, which matches no row,
    // so payments with no client never appear here.
    final String _sql = "SELECT  PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount ,  PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable," +
            "PE.pushFlag, PE.paymentAdjustmentFlag, PE.paymentId, PE.paymentNo, PE.otherUniqueKeyFK, PE.deviceCreateDate,  PE.serverModifiedDate,  PE.transactionType, PE.crDrType,   PE.receiptNote," +
            " AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN" +
            " AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.otherUniqueKeyFK = ? AND PE.uniqueKeyClient = ?";
    // Two placeholders, bound in SQL order: otherUniqueKeyFK first, then uniqueKeyClient.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (otherUniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKeyFK);
    }
    _argIndex = 2;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    // Runs as a plain read with no transaction and a single forward pass over the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      // One entry per joined row; an unmatched pair of keys gives an empty list.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentAccountEntity _item;
        _item = new PaymentAccountEntity();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final Date _tmpDateOfPayment;
        // The cursor string goes to the converter without a separate null check, since getString
        // already returns null for NULL.
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns one payment or null. If several rows share the key, only the first the cursor yields
  // is returned; with no ORDER BY that choice is left to SQLite.
  @Override
  public PaymentEntity getPaymentUniqueKeyPayment(final String uniqueKeyPayment) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    __db.assertNotSuspendingTransaction();
    // A single-row lookup still reads through a cursor; every matching row is fetched but only the
    // first is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // moveToFirst is false for an empty result, which sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        // No row means null, not an empty entity, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Single-row lookup needing both keys to match; either argument null matches nothing and the
  // method returns null.
  @Override
  public PaymentEntity getPaymentUniqueKeyPaymentAndFKLedger(final String uniqueKeyPayment,
      final String uniqueKeyFKLedger) {
    // Two placeholders: payment key first, then ledger key.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex = 2;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first matching row is mapped; any further rows with the same pair of keys are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Builds the payment list from four UNION ALL branches, each picking its own transaction types
  // and its own source for orgName, filtered by the optional date range, enable and crDrType, then
  // keeps one row per payment key, newest payment date first.
  @Override
  public List<PaymentClientEntity> getPaymentWithClientList(int enable, int crDrType, String startDate, String endDate) {
    // Branch one covers types 0 and 7 with the client's orgName or the text Expense; branch two
    // covers 8 and 9 through the tax transaction, ledger and entry chain, keeps rows whose entry
    // account has accountType 8 and takes paymentNo from TE.formatNo; branch three covers the
    // capital types, labelling 19 as Interest and 18 as the account name plus Interest; branch
    // four covers 22 through other income. GROUP BY collapses rows the joins repeat.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, TE.formatNo AS paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND ACE.accountType = 8 AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18 THEN ACE.nameOfAccount || ' + Interest'  ELSE ACE.nameOfAccount END AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,27,28)  UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN LinkWithPaymentEntity AS LK ON LK.uniqueKeyFKLedger == PE.uniqueKeyFKLedger WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND PE.enable = ? AND PE.crDrType = ? AND PE.transactionType IN (22))  GROUP BY uniqueKeyPayment ORDER BY dateOfPayment DESC, deviceCreateDate DESC";
    // 40 placeholders: each of the four branches has ten in the same order, so branch n uses
    // positions 10n-9 to 10n; branch three, for instance, uses 21 to 30.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 40);
    // Within a branch the eight date slots run start, start, end, end for the null-or-empty test,
    // then start, end for the IS NOT NULL test, then start, end for BETWEEN; swapping any pair
    // changes which rows pass.
    int _argIndex = 1;
    // A null startDate binds NULL, so the first test is true and the branch ignores dates; an
    // empty string does the same through the ='' test.
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 2;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 3;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 4;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 5;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 6;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 7;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 8;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    // Slots 9 and 10 end branch one with enable and crDrType; the date pattern starts over at 11
    // for branch two.
    _argIndex = 9;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 10;
    _statement.bindLong(_argIndex, crDrType);
    // Branch two begins; its binds mirror positions 1 to 10 exactly.
    _argIndex = 11;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 12;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 13;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 14;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 15;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 16;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 17;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 18;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 19;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 20;
    _statement.bindLong(_argIndex, crDrType);
    // Branch three begins at 21 with the same ten-slot pattern.
    _argIndex = 21;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 22;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 23;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 24;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 25;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 26;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 27;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 28;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 29;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 30;
    _statement.bindLong(_argIndex, crDrType);
    // Branch four begins at 31 and ends with enable at 39 and crDrType at 40; the last index must
    // equal the 40 given to acquire.
    _argIndex = 31;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 32;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 33;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 34;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 35;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 36;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 37;
    if (startDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startDate);
    }
    _argIndex = 38;
    if (endDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endDate);
    }
    _argIndex = 39;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 40;
    _statement.bindLong(_argIndex, crDrType);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction; SQLite evaluates the four branches, the union and
    // the grouping within this one call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // One PaymentClientEntity per distinct uniqueKeyPayment, in the SQL's order: newest
      // dateOfPayment first, then newest deviceCreateDate.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      // Each row maps straight from the cursor into the setters, without per-column temporaries.
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final Date _tmpDateOfPayment;
        final String _tmp;
        // isNull is checked before reading the date text, so a NULL column reaches the converter
        // as null.
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        // deviceCreateDate gets the same isNull check before conversion.
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _item.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
        // orgName comes from whichever branch produced the row: client name or Expense, tax
        // account name, the Interest texts or capital account name, or income account name; in
        // branches three and four it can be NULL when no account matches.
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      // An empty result, such as a range with no payments, gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Lists all payments of the given enable and crDrType with client and account names, with no
  // date range, no transaction-type filter and no grouping.
  @Override
  public List<PaymentClientEntity> getPaymentWithClientListDetails(int enable, int crDrType) {
    // A payment repeats if more than one client or account row shares its key, because nothing
    // here groups by payment.
    final String _sql = "SELECT  PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient,PE. orgId,PE.uniqueKeyPayment,PE. uniqueKeyFKLedger,PE. uniqueKeyFKAccount, PE.amount,PE.dateOfPayment,PE.note,PE.enable,PE.pushFlag,PE.paymentAdjustmentFlag, PE.deviceCreateDate,PE.paymentNo, PE.receiptNote,CE.orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE PE.enable = ? AND PE.crDrType = ? ORDER BY PE.dateOfPayment DESC, PE.deviceCreateDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // enable is bound first and crDrType second, matching PE.enable = ? AND PE.crDrType = ?.
    _statement.bindLong(_argIndex, enable);
    _argIndex = 2;
    _statement.bindLong(_argIndex, crDrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // Sized to the joined row count; order is newest payment date first, then newest device
      // creation time.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        final Date _tmpDateOfPayment;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        _item.setNote(_cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        _item.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _item.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
        // orgName here is the raw client name, NULL when no client matches, with no fallback text.
        _item.setOrgName(_cursor.getString(_cursorIndexOfOrgName));
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setNameOfAccount(_cursor.getString(_cursorIndexOfNameOfAccount));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Query methods that sum payments and load payment lists from the database.
   */
  // Sums amount over the payments of the given crDrType. If either date is null or empty, the CASE
  // yields 1 for every row and no date filter applies. Otherwise BETWEEN keeps rows with fromDate
  // <= dateOfPayment <= toDate, both ends included. The dates are compared the way SQLite compares
  // the stored values, so callers must pass strings in the same form that dateOfPayment is stored
  // in.
  @Override
  public double getSumOfPaymentCrDrEntity(String fromDate, String toDate, int pcrDrType) {
    final String _sql = "SELECT SUM(PE.amount) FROM PaymentEntity AS PE WHERE CASE  WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ?  THEN 1 ELSE 0 END  AND PE.crDrType = ?";
    // Nine placeholders bound in SQL order: fromDate, fromDate, toDate, toDate, fromDate, toDate,
    // fromDate, toDate, then the type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // A null fromDate binds NULL into slots 1, 2, 5 and 7, which by itself switches the date
    // filter off.
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 2;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 3;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 4;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 5;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 6;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 7;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 8;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    _argIndex = 9;
    // The type at slot 9 is the one filter that always applies.
    _statement.bindLong(_argIndex, pcrDrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
      // SUM over no rows still returns one row holding NULL, and getDouble reads it as 0.0, so an
      // empty range gives 0.0; the else branch only covers a cursor with no row at all.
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


  // Sums the amounts of one crDrType dated strictly before toDate. With amounts of 10 before, 20
  // on and 30 after the converted date, the result is 10, since < excludes an equal string.
  @Override
  public double getSumOfpaymentCrDrBeforeDate(Date toDate, int pcrDrType) {
    // If the converted date is null or empty the CASE yields 1 and every payment of the type is
    // summed; otherwise dateOfPayment is compared with it as text.
    final String _sql = "SELECT SUM(PE.amount) FROM PaymentEntity AS PE WHERE  CASE  WHEN ? IS NULL OR ? ='' THEN 1  WHEN ? IS NOT NULL AND PE.dateOfPayment < ?  THEN 1 ELSE 0 END  AND PE.crDrType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The same Date is converted once per slot, four times, so all four placeholders carry the
    // same string.
    final String _tmp = DateConverterYMD.toStringDate(toDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverterYMD.toStringDate(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverterYMD.toStringDate(toDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverterYMD.toStringDate(toDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, pcrDrType);
    // A plain aggregate read, with no transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final double _result;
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


  // Every payment in the table, across all organisations and flags, in no set order.
  @Override
  public List<PaymentEntity> getAllPaymentList() {
    final String _sql = "SELECT * FROM PaymentEntity";
    // No placeholders, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // Sized to the full table; for a large table this holds every payment in memory at once.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _item = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Loads the payments whose keys are in keyList, ordered by date, then by device creation time.
  // Keys without a row are skipped, a key held by two rows yields both, and the result does not
  // follow keyList order.
  @Override
  public List<PaymentEntity> getAllOrderedPaymentList(List<String> keyList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    // The placeholder count follows the list: three keys make IN (?,?,?) bound at 1 to 3; an empty
    // list makes IN (), which matches nothing.
    _stringBuilder.append(" FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    // A null keyList throws a NullPointerException here, before any query; the list must also stay
    // within SQLite's limit on host parameters.
    final int _inputSize = keyList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the list size, since the SQL has no other placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : keyList) {
      // A null element binds NULL, which matches no row; it only takes up a placeholder.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // SQLite sorts on the stored date strings, so the order is the text order of those strings.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // One entity per matching row, in the SQL order.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _item_1 = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_1.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item_1.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item_1.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_1.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Payments whose otherUniqueKeyFK is in list, in no set order; IN () from an empty list returns
  // nothing.
  @Override
  public List<PaymentEntity> getAllListByOtherUniqueKey(List<String> list) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PaymentEntity WHERE otherUniqueKeyFK IN (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Argument count equals the list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _item_1 = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_1.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item_1.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item_1.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_1.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Room data access for payments: query methods that read payments by client, by payment key,
  // and by available-for-linking status, mapping cursor rows onto payment entities.
  @Override
  public List<PaymentEntity> getPaymentsByClient(final String uniqueKeyClient) {
    // A null client binds NULL, so payments without a client cannot be listed through this method;
    // no order is set.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyClient=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // Sized to the row count; the mapping below reads every column the same way as
      // getListPaymentEntity.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _item;
        _item = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }



  // Returns the payment with its joined account, or null when the key has no row; if several rows
  // match, only the first is used.
  @Override
  public PaymentAccountEntity getPaymentAccountUniqueKeyPayment(final String uniqueKeyPayment) {
    // As in the other account joins, accountType comes from AE, so a payment without an account
    // gets 0.
    final String _sql = "SELECT PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount, PE.paymentId,   PE.paymentNo,  PE.otherUniqueKeyFK , PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note,   PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate,  PE.serverModifiedDate,    PE.transactionType, PE.paymentNo, PE.crDrType,   PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount WHERE PE.uniqueKeyPayment = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    __db.assertNotSuspendingTransaction();
    // Single forward read, no transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfPaymentNo1 = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      final PaymentAccountEntity _result;
      // Only the first row is mapped; further rows for the same key, or rows repeated by the join,
      // are ignored.
      if (_cursor.moveToFirst()) {
        _result = new PaymentAccountEntity();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final String _tmpPaymentNo1;
        _tmpPaymentNo1 = _cursor.getString(_cursorIndexOfPaymentNo1);
        _result.setPaymentNo(_tmpPaymentNo1);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _result.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _result.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
      } else {
        // No row gives null, not an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Keys of payments whose amount is not yet fully covered by linked amounts, oldest first.
  @Override
  public List<String> getAvailablePaymentList(final String uniqueKeyClient, final int crDrType) {
    // Inner query: one row per payment of this client and crDrType with its amount and the SUM of
    // its link amounts; a payment with no link gets one NULL link row, so totalPaid is NULL. The
    // outer query keeps it when amount exceeds totalPaid or totalPaid is NULL. Amount 100 with
    // links 30 and 50 gives 80 and stays; links 60 and 40 give 100 and it drops out.
    final String _sql = "SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, PE.amount AS paymentAmt, SUM(LWP.amount) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount\nWHERE PE.uniqueKeyClient = ? AND PE.crDrType =? GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    // crDrType is bound after the client key, matching the placeholder order.
    _statement.bindLong(_argIndex, crDrType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the key column is read; the amounts used for filtering stay inside SQLite.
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


  // Same availability rule as the single-client overload, but across every client whose clientType
  // is in clientTypes, and with no crDrType filter.
  @Override
  public List<String> getAvailablePaymentList(final List<Integer> clientTypes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT uniqueKeyPayment FROM(SELECT PE.uniqueKeyPayment, PE.dateOfPayment, PE.deviceCreateDate, PE.amount AS paymentAmt, SUM(LWP.amount) AS totalPaid FROM PaymentEntity AS PE LEFT JOIN LinkWithPaymentEntity AS LWP ON PE.uniqueKeyPayment = LWP.uniqueKeyFKPaymentEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = PE.uniqueKeyFKAccount");
    _stringBuilder.append("\n");
    // The client filter is a subquery on ClientEntity, so a payment whose uniqueKeyClient is NULL
    // or has no client row never appears.
    _stringBuilder.append("WHERE PE.uniqueKeyClient IN (SELECT uniqueKeyClient FROM ClientEntity WHERE clientType IN (");
    final int _inputSize = clientTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Everything after the client filter is the same grouping and availability test as the
    // single-client overload.
    _stringBuilder.append(")) GROUP BY LWP.uniqueKeyFKPaymentEntity, PE.uniqueKeyPayment ) WHERE (paymentAmt > totalPaid OR totalPaid IS NULL)  ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null Integer binds NULL, which matches no clientType; an empty list matches no client and
    // returns nothing.
    for (Integer _item : clientTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item.intValue());
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Keys come back oldest payment first, then by device creation time.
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


  // Same IN-list rules as getAllOrderedPaymentList: one placeholder per key, an empty list returns
  // nothing, and the result is in date order rather than list order.
  @Override
  public List<PaymentEntity> getPaymentByUniqueKeyPayments(final List<String> uniqueKeyPayment) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    final int _inputSize = uniqueKeyPayment.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ORDER BY dateOfPayment ASC, deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Argument count equals the list size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyPayment) {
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
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PaymentEntity _item_1;
        _item_1 = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_1.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item_1.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item_1.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_1.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item_1.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Room DAO for payment rows. Every query here blocks the calling thread and returns plain objects.
   */
  // Loads payments whose uniqueKeyPayment is in paymentList, each joined with its account. Rows
  // are ordered by payment date, then by device create date, so payments on the same day keep the
  // order they were created in.
  @Override
  public List<PaymentAccountEntity> getPaymentByUniqueKeyPaymentsAccount(
      List<String> paymentList) {
    // Account name and accountType come from the LEFT JOIN; payments without a matching account
    // return with those fields NULL and 0.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.amount, PE.paymentId, ");
    _stringBuilder.append("  PE.paymentNo, ");
    _stringBuilder.append(" PE.otherUniqueKeyFK , PE.uniqueKeyClient, PE.uniqueKeyFKAccount, PE.dateOfPayment, PE.note, ");
    _stringBuilder.append("  PE.enable,PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate,  PE.serverModifiedDate, ");
    _stringBuilder.append("   PE.transactionType, PE.paymentNo, PE.crDrType,  ");
    _stringBuilder.append(" PE.receiptNote, AE.nameOfAccount, AE.accountType, AE.uniqueKeyOfAccount FROM PaymentEntity AS PE LEFT JOIN AccountsEntity AS AE ON PE.uniqueKeyFKAccount == AE.uniqueKeyOfAccount ");
    _stringBuilder.append(" WHERE uniqueKeyPayment IN (");
    final int _inputSize = paymentList.size();
    // One placeholder per key; an empty paymentList makes IN () and returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")   ORDER BY PE.dateOfPayment ASC, PE.deviceCreateDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : paymentList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Plain read without a transaction; the cursor is walked once.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfPaymentNo_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
      // One entry per joined row; a payment repeats if several account rows share its account key.
      final List<PaymentAccountEntity> _result = new ArrayList<PaymentAccountEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentAccountEntity _item_1;
        _item_1 = new PaymentAccountEntity();
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_1.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item_1.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_1.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_1.setAmount(_tmpAmount);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_1.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item_1.setPaymentNo(_tmpPaymentNo);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item_1.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item_1.setUniqueKeyClient(_tmpUniqueKeyClient);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_1.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final java.util.Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _item_1.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_1.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_1.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_1.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_1.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final java.util.Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _item_1.setDeviceCreateDate(_tmpDeviceCreateDate);
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterYMD.toDate(_tmp_2);
        _item_1.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_1.setTransactionType(_tmpTransactionType);
        final String _tmpPaymentNo_1;
        _tmpPaymentNo_1 = _cursor.getString(_cursorIndexOfPaymentNo_1);
        _item_1.setPaymentNo(_tmpPaymentNo_1);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_1.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item_1.setReceiptNote(_tmpReceiptNote);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item_1.setNameOfAccount(_tmpNameOfAccount);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_1.setAccountType(_tmpAccountType);
        final String _tmpUniqueKeyOfAccount;
        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
        _item_1.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns clients whose total payment amount for the crDrType passed as advance exceeds the
  // amount linked to those payments. Payments of 100 linked 70 and 50 linked 50 give 150 against
  // 120, so the client is listed; links totalling 150 drop it.
  @Override
  public List<String> getAvailableAdvanceClientList(int advance) {
    // The WHERE on PE.crDrType drops joined rows where PE is NULL, so clients with no payment of
    // that type are not listed despite the LEFT JOIN. The CASE expressions count missing amounts
    // as 0, and the outer GROUP BY returns each client key once.
    final String _sql = "SELECT uniqueKeyClient FROM (SELECT CE.uniqueKeyClient, SUM(CASE WHEN PE.amount IS NULL THEN 0 ELSE PE.amount END) AS paymentAmount, SUM(CASE WHEN LPE.amount  IS NULL THEN 0 ELSE LPE.amount END) AS linkedAmount FROM ClientEntity AS CE LEFT JOIN PaymentEntity AS PE ON CE.uniqueKeyClient = PE.uniqueKeyClient  LEFT JOIN  LinkWithPaymentEntity AS LPE ON PE.uniqueKeyPayment = LPE.uniqueKeyFKPaymentEntity WHERE PE.crDrType = ? GROUP BY CE.uniqueKeyClient HAVING paymentAmount > linkedAmount) GROUP BY uniqueKeyClient ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as the crDrType value.
    _statement.bindLong(_argIndex, advance);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the client key column is read.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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


  // Sums every payment of the client regardless of crDrType, enable or organisation.
  @Override
  public double getTotalPaymentAmountByClient(String uniqueKey) {
    final String _sql = "SELECT SUM(amount) FROM PaymentEntity WHERE uniqueKeyClient = ?";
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
      final double _result;
      // SUM gives one row; getDouble reads its NULL as 0 when the client has no payments.
      if(_cursor.moveToFirst()) {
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


  // Returns the first payment with this otherUniqueKeyFK, or null; getListPaymentEntity and
  // getPaymentListByOtherUniqueKey return all of them.
  @Override
  public PaymentEntity getPaymentByOtherUniqueKey(String otherUniqueKeyFK) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherUniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKeyFK);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first matching row is mapped; with no ORDER BY, which one that is is left to
      // SQLite.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final java.util.Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final java.util.Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Single payment matching both otherUniqueKeyFK and ledger key, or null; either null argument
  // matches nothing.
  @Override
  public PaymentEntity getPaymentByOtherUniqueKeyAndFKLedger(String otherUniqueKeyFK,
      String FKLedger) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ? AND uniqueKeyFKLedger =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (otherUniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKeyFK);
    }
    _argIndex = 2;
    if (FKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, FKLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // An empty result sends control to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _result.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _result.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _result.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _result.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _result.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _result.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _result.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _result.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _result.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _result.setAmount(_tmpAmount);
        final java.util.Date _tmpDateOfPayment;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDateOfPayment);
        _tmpDateOfPayment = DateConverterYMD.toDate(_tmp);
        _result.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _result.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _result.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _result.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final java.util.Date _tmpDeviceCreateDate;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
        _result.setDeviceCreateDate(_tmpDeviceCreateDate);
        final java.util.Date _tmpServerModifiedDate;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
        _result.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _result.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _result.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _result.setReceiptNote(_tmpReceiptNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /*
   * Payment data access implementation. Includes queries that read payment rows
   * by their other-unique-key, aggregate debit and credit totals grouped by date,
   * and join payments with their related client, account and transaction records.
   */
  @Override
  public List<PaymentEntity> getPaymentListByOtherUniqueKey(final String otherUniqueKeyFK) {
    // Runs the same SQL as getListPaymentEntity and maps the columns with the same converters, so
    // both return the same list for the same key.
    final String _sql = "SELECT * FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (otherUniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, otherUniqueKeyFK);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      // Each row maps into a new entity; the loop does not run on an empty result.
      while (_cursor.moveToNext()) {
        final PaymentEntity _item_3;
        _item_3 = new PaymentEntity();
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item_3.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item_3.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item_3.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item_3.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item_3.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item_3.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item_3.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item_3.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item_3.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item_3.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _item_3.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item_3.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item_3.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item_3.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item_3.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item_3.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item_3.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item_3.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item_3.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item_3.setReceiptNote(_tmpReceiptNote);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns one PaymentModel per distinct dateOfPayment from startDate to endDate inclusive,
  // carrying that day's totals. A day with 100 and 60 of crDrType 1 and 40 of crDrType 2 gives
  // totalDr 160 and totalCr 40.
  @Override
  public List<PaymentModel> getAllPaymentDrCrGroupByDate(final Date startDate, final Date endDate) {
    // The other columns come from the * after the sums; with GROUP BY, SQLite fills them from one
    // row of the group, so the payment fields in each model describe only one payment of that day.
    final String _sql = "SELECT  sum(CASE WHEN crDrType =1   THEN amount ELSE 0 END) as totalDr, sum(CASE WHEN crDrType =2   THEN amount ELSE 0 END) as totalCr,* FROM PaymentEntity WHERE dateOfPayment >= ? AND dateOfPayment <= ? group by dateOfPayment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both bounds go through DateConverterYMD, the converter used to store dateOfPayment, so the
    // >= and <= comparisons are between strings of the same form; a NULL bound makes the
    // comparison fail and returns no rows.
    final String _tmp = DateConverterYMD.toStringDate(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // endDate is converted the same way; a payment dated exactly on either bound is included,
    // since both comparisons are inclusive.
    final String _tmp_1 = DateConverterYMD.toStringDate(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each group has at least one row and each CASE yields a number, so both sums are numbers, 0
      // for a type with no row that day.
      final int _cursorIndexOfTotalDr = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDr");
      final int _cursorIndexOfTotalCr = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCr");
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // One model per day in the range that has at least one payment; days without payments
      // produce no entry.
      final List<PaymentModel> _result = new ArrayList<PaymentModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentModel _item;
        _item = new PaymentModel();
        final double _tmpTotalDr;
        _tmpTotalDr = _cursor.getDouble(_cursorIndexOfTotalDr);
        _item.setTotalDr(_tmpTotalDr);
        final double _tmpTotalCr;
        _tmpTotalCr = _cursor.getDouble(_cursorIndexOfTotalCr);
        _item.setTotalCr(_tmpTotalCr);
        final long _tmpPaymentId;
        _tmpPaymentId = _cursor.getLong(_cursorIndexOfPaymentId);
        _item.setPaymentId(_tmpPaymentId);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Lists payments of one organisation from four UNION ALL branches built like those of
  // getPaymentWithClientList, with no date, enable or crDrType filter, keeping one row per payment
  // key.
  @Override
  public List<PaymentClientEntity> getAllPaymentWithAccount(final long orgId) {
    // The type sets differ from getPaymentWithClientList: branch one adds 14 and 15, branch three
    // lists 12, 13, 17, 18, 19 and 21. Ordering is newest dateOfPayment first and, within a date,
    // deviceCreateDate ascending.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId,"
            + " PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment,"
            + " PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo,"
            + " PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName,"
            + " PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE"
            + " LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient"
            + " LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount"
            + " WHERE PE.orgId = ?  AND PE.transactionType IN (0, 7, 14, 15)" + " UNION ALL SELECT PE.accountType,"
            + " PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment,"
            + " PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable,"
            + " PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote,"
            + " ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType,"
            + " AE.nameOfAccount FROM PaymentEntity AS PE" + " LEFT JOIN TaxTransactionEntity AS TE ON"
            + " TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK"
            + " LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry"
            + " LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger"
            + " LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount"
            + " LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount"
            + " WHERE ACE.accountType = 8 AND PE.orgId = ? AND PE.transactionType IN (8, 9) "
            + " UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment,"
            + " PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable,"
            + " PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote,"
            + " CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18"
            + " THEN ACE.nameOfAccount || ' + Interest'" + " ELSE ACE.nameOfAccount END AS orgName,"
            + " PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount FROM PaymentEntity AS PE"
            + " LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK"
            + " LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne"
            + " LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE PE.orgId = ?"
            + " AND PE.transactionType IN (12, 13, 17, 18, 19, 21) " + " UNION ALL SELECT PE.accountType,"
            + " PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,"
            + "PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag,"
            + " PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote,"
            + " ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount"
            + " FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE"
            + " ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK"
            + " LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount"
            + " LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount WHERE"
            + " PE.transactionType IN (22))" + " GROUP BY uniqueKeyPayment ORDER BY dateOfPayment DESC, deviceCreateDate";
    // Three placeholders, one in each of the first three branches, all bound to the same orgId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
      // Sized to the grouped row count; mapping follows the column names above.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        _item = new PaymentClientEntity();
        final int _tmpAccountType;
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        _tmpDateOfPayment = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment));
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final int _tmpEnable;
        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
        _item.setEnable(_tmpEnable);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final int _tmpPaymentAdjustmentFlag;
        _tmpPaymentAdjustmentFlag = _cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag);
        _item.setPaymentAdjustmentFlag(_tmpPaymentAdjustmentFlag);
        final Date _tmpDeviceCreateDate;
        _tmpDeviceCreateDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate));
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpPaymentNo;
        _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpReceiptNote;
        _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        _item.setReceiptNote(_tmpReceiptNote);
        final String _tmpOrgName;
        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        _item.setOrgName(_tmpOrgName);
        final Date _tmpServerModifiedDate;
        _tmpServerModifiedDate = DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate));
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpNameOfAccount;
        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns the ledger key of each payment whose key is in the list, one entry per row, so
  // duplicates and nulls can appear; the lowercase table name works because SQLite table names are
  // case-insensitive.
  @Override
  public List<String> getAllLedgerListByPaymentId(List<String> uniqueKeyPayment) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" ");
    _stringBuilder.append("uniqueKeyFKLedger");
    _stringBuilder.append(" ");
    _stringBuilder.append("FROM");
    _stringBuilder.append(" ");
    _stringBuilder.append("paymententity");
    _stringBuilder.append(" ");
    _stringBuilder.append("WHERE");
    _stringBuilder.append(" ");
    _stringBuilder.append("uniqueKeyPayment");
    _stringBuilder.append(" ");
    _stringBuilder.append("IN (");
    final int _inputSize = uniqueKeyPayment.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Argument count equals the list size; an empty list gives IN () and an empty result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeyPayment) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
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


  // Finds the payment recorded for a ledger key, first row only, or null.
  @Override
  public PaymentEntity getPaymentByLedgerId(String uniqueKeyFKLedger) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyFKLedger = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFKLedger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFKLedger);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final PaymentEntity _result;
      // Only the first matching row is mapped, with values passed straight from the cursor into
      // the setters.
      if(_cursor.moveToFirst()) {
        _result = new PaymentEntity();
        _result.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        _result.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
        _result.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _result.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _result.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
        _result.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _result.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _result.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _result.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _result.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _result.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
        _result.setNote(_cursor.getString(_cursorIndexOfNote));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _result.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _result.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        _result.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _result.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
        _result.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _result.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _result.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  // Returns only the payment keys for an otherUniqueKeyFK, without loading whole rows.
  @Override
  public List<String> getListPaymentUniqueList(String uniqueKeyFK) {
    final String _sql = "SELECT uniqueKeyPayment FROM PaymentEntity WHERE otherUniqueKeyFK = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueKeyFK == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyFK);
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


  // Loads up to limit payments of orgId whose pushFlag is 0, 1 or 2, each packed into
  // PaymentAllData with its ledger and ledger entries. The payment query and both relation queries
  // run in one transaction so they see the same state.
  @Override
  public List<PaymentAllData> getAllNewPaymentDataByPushFlag(long orgId, final int limit) {
    // LIMIT caps the batch, and with no ORDER BY which rows fall in the batch is left to SQLite.
    // With 120 matching rows and limit 50, 50 come back; a negative limit means no limit in
    // SQLite.
    final String _sql = "SELECT * FROM PaymentEntity WHERE orgId = ? AND (pushFlag = 1 OR pushFlag = 2 OR pushFlag = 0) LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 2;
    // limit is bound as the second placeholder, after orgId.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // The transaction here only reads; it keeps the ledger and entry lookups consistent with the
    // payment rows.
    __db.beginTransaction();
    try {
      // maybeCopy true lets Room copy the cursor into memory when needed, since the cursor is
      // walked twice with the relation queries in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        // Two maps keyed by uniqueKeyFKLedger: the first will hold one LedgerEntity per key, the
        // second the list of entries per key; both start with placeholders that the fetch helpers
        // fill.
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntity_1 = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass: only collects the distinct ledger keys. Five payments sharing two ledger
        // keys give two map entries, so the relation queries ask for each ledger once, not once
        // per payment.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          // A NULL ledger key is skipped, so payments without a ledger add nothing to either map.
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // put with a null value only registers the key; a repeated key overwrites null with
            // null.
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // An existing list is reused, so every payment with the same ledger key ends up
            // pointing at the same list object.
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntity_1.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntity_1.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds to before the first row so the second loop starts from the top again.
        _cursor.moveToPosition(-1);
        // Both relation loads run before the result loop, because each result needs its ledger and
        // entries already fetched; they run inside the open transaction.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntity_1);
        // One PaymentAllData per payment row, in cursor order.
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPayment;
          final boolean _tmp;
          // PaymentEntity is set to null only when every one of the twenty columns is NULL; any
          // non-NULL column produces a full entity.
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _tmpPayment = null;
          } else {
            _tmpPayment = new PaymentEntity();
            _tmpPayment.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            _tmpPayment.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            _tmpPayment.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpPayment.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            _tmpPayment.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPayment.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPayment.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            _tmpPayment.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPayment.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPayment.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPayment.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
            _tmpPayment.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpPayment.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPayment.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPayment.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            _tmpPayment.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPayment.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPayment.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPayment.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            _tmpPayment.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
          }
          final LedgerEntity _tmpLedger;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // get returns the LedgerEntity the helper stored, or null when no ledger row had the
            // key, because the placeholder value stays null.
            _tmpLedger = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedger = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntry;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntry = _collectionLedgerEntity_1.get(_tmpKey_3);
          } else {
            _tmpLedgerEntry = null;
          }
          // A missing list becomes a new empty list, so ledgerEntryEntity is never null for
          // callers.
          if (_tmpLedgerEntry == null) {
            _tmpLedgerEntry = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPayment);
          _item.setLedgerEntity(_tmpLedger);
          _item.setLedgerEntryEntity(_tmpLedgerEntry);
          _result.add(_item);
        }
        // Marks the transaction successful so endTransaction closes it normally after the cursor
        // is closed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends last, after the cursor is closed and the query released, whether or
      // not mapping threw.
      __db.endTransaction();
    }
  }


  // Returns the largest serverModifiedDate of the organisation as the raw stored string, or null
  // when it has no payments. Ordering is by text, and NULLs sort last under DESC, so a non-null
  // date is returned whenever one exists.
  @Override
  public String getLastModifiedDateFromDb(long orgId) {
    final String _sql = "SELECT serverModifiedDate FROM PaymentEntity WHERE orgId = ? ORDER BY serverModifiedDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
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


  // Collects client keys with outstanding amounts from three sources: sales, capital transactions
  // of type 15 whose second account's uniqueKeyFKOtherTable stands as the client key, and other
  // income with isInCash 0. In each source a key is kept when total amount exceeds linked amount,
  // coalesce turning a missing sum into 0; the outer GROUP BY lists each key once.
  @Override
  public List<String> getPaymentReceiveUnMappedAvailable() {
    // A sale matches links through either uniqueKeyLinkWithAccountEntity or
    // uniqueKeyFKPaymentEntity; the capital and income sources match on
    // uniqueKeyLinkWithAccountEntity only.
    final String _sql = "SELECT uniqueKeyClient FROM (SELECT SALE.uniqueKeyFkClient AS uniqueKeyClient FROM (SELECT SE.uniqueKeyFkClient, coalesce(SUM(SE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesEntity AS SE LEFT JOIN linkwithpaymententity LPE ON SE.uniqueKeySales = LPE.uniqueKeyLinkWithAccountEntity OR SE.uniqueKeySales = LPE.uniqueKeyFKPaymentEntity GROUP BY SE.uniqueKeyFKClient) AS SALE WHERE SALE.totalTransaction > SALE.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.capitalTransactionType = 15 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt UNION ALL SELECT TA.uniqueKeyFKOtherTable AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, OI.isInCash,  coalesce(SUM(OI.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM OtherIncomeEntity AS OI LEFT JOIN linkwithpaymententity LPE ON OI.uniqueKeyOtherIncomeTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = OI.uniqueKeyAccountTwo WHERE OI.isInCash = 0 GROUP BY OI.uniqueKeyAccountTwo) AS TA WHERE TA.totalTransaction > TA.paymentAmt) GROUP BY uniqueKeyClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the key column is read; no arguments are bound.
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


  // Same pattern as the receive query with four sources: purchases, expenses, sales returns and
  // capital transactions of type 14, each kept when its total exceeds the linked amount. Purchases
  // read the column spelled unqiueKeyFKClient, as the SQL has it.
  @Override
  public List<String> getPaymentGivenUnMappedAvailable() {
    final String _sql = "SELECT uniqueKeyClient FROM (SELECT PURCHASE.unqiueKeyFKClient AS uniqueKeyClient FROM (SELECT PE.unqiueKeyFKClient, coalesce(SUM(PE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM PurchaseEntity AS PE LEFT JOIN linkwithpaymententity LPE ON PE.uniqueKeyPurchase = LPE.uniqueKeyLinkWithAccountEntity GROUP BY PE.unqiueKeyFKClient) AS PURCHASE WHERE PURCHASE.totalTransaction > PURCHASE.paymentAmt UNION ALL SELECT EXPENSE.uniqueKeyClientEntity AS uniqueKeyClient FROM (SELECT EE.uniqueKeyClientEntity, coalesce(SUM(EE.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM ExpensesEntity AS EE LEFT JOIN linkwithpaymententity LPE ON EE.uniqueKeyExpensesEntity = LPE.uniqueKeyLinkWithAccountEntity GROUP BY EE.uniqueKeyClientEntity) AS EXPENSE  WHERE EXPENSE.totalTransaction > EXPENSE.paymentAmt UNION ALL SELECT RETURN.uniqueKeyFKClient AS uniqueKeyClient FROM (SELECT SR.uniqueKeyFKClient, coalesce(SUM(SR.amount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM SalesReturnEntity AS SR LEFT JOIN linkwithpaymententity LPE ON SR.uniqueKeySalesReturn = LPE.uniqueKeyLinkWithAccountEntity GROUP BY SR.uniqueKeyFKClient) AS RETURN  WHERE RETURN.totalTransaction > RETURN.paymentAmt UNION ALL SELECT CA.uniqueKeyFKOtherTable  AS uniqueKeyClient FROM (SELECT AE.uniqueKeyFKOtherTable, CTE.capitalTransactionType,  coalesce(SUM(CTE.transactionAmount),0) AS totalTransaction, coalesce(SUM(LPE.amount),0) AS paymentAmt FROM CapitalTransactionEntity AS CTE LEFT JOIN linkwithpaymententity LPE ON CTE.uniqueKeyCapitalTransaction = LPE.uniqueKeyLinkWithAccountEntity LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount = CTE.uniqueKeyAccountTwo WHERE CTE.capitalTransactionType = 14 GROUP BY CTE.uniqueKeyAccountTwo) AS CA WHERE CA.totalTransaction > CA.paymentAmt) GROUP BY uniqueKeyClient";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // One key per row of the grouped result.
      while (_cursor.moveToNext()) {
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


  // Deletes every payment whose key is in listUniqueKey in one statement and one transaction; an
  // empty list makes IN() and deletes nothing.
  @Override
  public void deletePaymentByUniqueKey(final List<String> listUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = listUniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // compileStatement builds a new statement on each call because the SQL text changes with the
    // list size and cannot be shared.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listUniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete commits only if executeUpdateDelete returns without throwing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Deletes payments whose key is in the list and whose ledger key equals ledgerUniqueKey; a null
  // ledger key deletes nothing.
  @Override
  public void deletePaymentByUniqueKeyAndFKLedger(final List<String> listUniqueKey,
      final String ledgerUniqueKey) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentEntity WHERE uniqueKeyPayment IN(");
    final int _inputSize = listUniqueKey.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND uniqueKeyFKLedger = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listUniqueKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The ledger key goes after all list keys: with three keys they take positions 1 to 3 and the
    // ledger key takes 4.
    _argIndex = 1 + _inputSize;
    if (ledgerUniqueKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ledgerUniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }


  // Fills _map with LedgerEntity values for its keys: each key whose ledger row exists gets that
  // entity, the others keep their null. Callers pass keys mapped to null; the map is changed in
  // place.
  private void __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(
      final androidx.collection.ArrayMap<String, LedgerEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means nothing to query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More than 999 keys are split into batches of 999, the host-parameter limit of older SQLite
    // builds. 2,500 keys give batches of 999, 999 and 502, each loaded by a recursive call.
    if (_map.size() > 999) {
      androidx.collection.ArrayMap<String, LedgerEntity> _tmpInnerMap = new androidx.collection.ArrayMap<String, LedgerEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Each batch map gets the key with a null value; after the recursive call fills it, putAll
        // copies the found entities back into _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // At 999 keys the batch is sent and a new empty batch begins.
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
          _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
          _tmpInnerMap = new androidx.collection.ArrayMap<String, LedgerEntity>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled batch; with exactly 1,998 keys this is skipped because both
      // batches were full.
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_tmpInnerMap);
        _map.putAll((Map<String, LedgerEntity>) _tmpInnerMap);
      }
      // Returns after batching, so the single-query path below never sees more than 999 keys.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column list in LedgerEntity order; the IN list gets one placeholder per key.
    _stringBuilder.append("SELECT `ledgerId`,`narration`,`createDate`,`orgId`,`uniqueKeyLedger`,`modifiedDate`,`deviceCreateDate`,`serverModifiedDate`,`enable`,`pushFlag`,`ledgerType`,`transactionNo` FROM `LedgerEntity` WHERE `uniqueKeyLedger` IN (");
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
      _argIndex ++;
    }
    // No transaction of its own; the callers in this class run it inside their open transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing; if the key column is absent, every value
      // stays null and the method returns.
      final int _cursorIndexOfUniqueKeyLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      if (_cursorIndexOfUniqueKeyLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerId = CursorUtil.getColumnIndex(_cursor, "ledgerId");
      final int _cursorIndexOfNarration = CursorUtil.getColumnIndex(_cursor, "narration");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedger");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndex(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndex(_cursor, "serverModifiedDate");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfLedgerType = CursorUtil.getColumnIndex(_cursor, "ledgerType");
      final int _cursorIndexOfTransactionNo = CursorUtil.getColumnIndex(_cursor, "transactionNo");
      while (_cursor.moveToNext()) {
        final String _key;
        if (!_cursor.isNull(_cursorIndexOfUniqueKeyLedger)) {
          _key = _cursor.getString(_cursorIndexOfUniqueKeyLedger);
        } else {
          _key = null;
        }
        // containsKey is used instead of get because the values are still null placeholders; rows
        // whose key is NULL or was not asked for are skipped.
        if (_key != null && _map.containsKey(_key)) {
          final LedgerEntity _item_1;
          _item_1 = new LedgerEntity();
          // Each setter is guarded by its index, so a missing column leaves that field at its
          // default instead of throwing.
          if (_cursorIndexOfLedgerId != -1) {
            _item_1.setLedgerId(_cursor.getLong(_cursorIndexOfLedgerId));
          }
          if (_cursorIndexOfNarration != -1) {
            _item_1.setNarration(_cursor.getString(_cursorIndexOfNarration));
          }
          if (_cursorIndexOfCreateDate != -1) {
            _item_1.setCreateDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfCreateDate)));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfUniqueKeyLedger_1 != -1) {
            _item_1.setUniqueKeyLedger(_cursor.getString(_cursorIndexOfUniqueKeyLedger_1));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          if (_cursorIndexOfDeviceCreateDate != -1) {
            _item_1.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
          }
          if (_cursorIndexOfServerModifiedDate != -1) {
            _item_1.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfLedgerType != -1) {
            _item_1.setLedgerType(_cursor.getInt(_cursorIndexOfLedgerType));
          }
          if (_cursorIndexOfTransactionNo != -1) {
            _item_1.setTransactionNo(_cursor.getString(_cursorIndexOfTransactionNo));
          }
          // If two ledger rows share a key, the later one in the cursor overwrites the earlier.
          _map.put(_key, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }


  // Fills the per-key lists in _map with LedgerEntryEntity rows whose uniqueKeyFKLedger matches.
  // The lists are filled in place, so callers holding the same list objects see the entries
  // without any copy back.
  private void __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(
      final androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batch maps share the outer map's list objects through valueAt, so entries added during
        // the recursive call land in the outer lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
          // Unlike the ledger helper, no putAll follows, because the lists are already shared.
          _tmpInnerMap = new androidx.collection.ArrayMap<String, ArrayList<LedgerEntryEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per ledger key; the entries of all keys come back from one query and are
    // sorted into lists below.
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing key column ends the method with every list left empty.
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      if (_cursorIndexOfUniqueKeyFKLedger == -1) {
        return;
      }
      final int _cursorIndexOfLedgerEntryId = CursorUtil.getColumnIndex(_cursor, "ledgerEntryId");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfDrCrType = CursorUtil.getColumnIndex(_cursor, "drCrType");
      final int _cursorIndexOfUniqueKeyAccount = CursorUtil.getColumnIndex(_cursor, "uniqueKeyAccount");
      final int _cursorIndexOfUniqueKeyLedgerEntry = CursorUtil.getColumnIndex(_cursor, "uniqueKeyLedgerEntry");
      final int _cursorIndexOfUniqueKeyFKLedger_1 = CursorUtil.getColumnIndex(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndex(_cursor, "orgId");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndex(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndex(_cursor, "pushFlag");
      final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndex(_cursor, "deviceCreatedDate");
      final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndex(_cursor, "modifiedDate");
      while (_cursor.moveToNext()) {
        final String _key;
        if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _key = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        } else {
          _key = null;
        }
        // Only keys that were asked for have a list; a row whose key is NULL or unknown gets null
        // here and is skipped.
        final ArrayList<LedgerEntryEntity> _tmpRelation = _key == null ? null : _map.get(_key);
        if (_tmpRelation != null) {
          final LedgerEntryEntity _item_1;
          _item_1 = new LedgerEntryEntity();
          if (_cursorIndexOfLedgerEntryId != -1) {
            _item_1.setLedgerEntryId(_cursor.getLong(_cursorIndexOfLedgerEntryId));
          }
          if (_cursorIndexOfAmount != -1) {
            _item_1.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
          }
          if (_cursorIndexOfDrCrType != -1) {
            _item_1.setDrCrType(_cursor.getInt(_cursorIndexOfDrCrType));
          }
          if (_cursorIndexOfUniqueKeyAccount != -1) {
            _item_1.setUniqueKeyAccount(_cursor.getString(_cursorIndexOfUniqueKeyAccount));
          }
          if (_cursorIndexOfUniqueKeyLedgerEntry != -1) {
            _item_1.setUniqueKeyLedgerEntry(_cursor.getString(_cursorIndexOfUniqueKeyLedgerEntry));
          }
          if (_cursorIndexOfUniqueKeyFKLedger_1 != -1) {
            _item_1.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger_1));
          }
          if (_cursorIndexOfOrgId != -1) {
            _item_1.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
          }
          if (_cursorIndexOfEnable != -1) {
            _item_1.setEnable(_cursor.getInt(_cursorIndexOfEnable));
          }
          if (_cursorIndexOfPushFlag != -1) {
            _item_1.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
          }
          if (_cursorIndexOfDeviceCreatedDate != -1) {
            _item_1.setDeviceCreatedDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreatedDate)));
          }
          if (_cursorIndexOfModifiedDate != -1) {
            _item_1.setModifiedDate(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfModifiedDate)));
          }
          // Entries are appended in cursor order; with no ORDER BY that order is left to SQLite.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns every payment key of the organisation, one per row, so a duplicated key appears more
  // than once.
  @Override
  public List<String> getUniqueKeyList(final long orgId) {
    final String _sql = "SELECT uniqueKeyPayment FROM PaymentEntity WHERE orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL key is added to the list as null rather than skipped.
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sets pushFlag to 2 on every payment whose key is in uniqueKeys, so
  // getAllNewPaymentDataByPushFlag selects them again; an empty list changes nothing.
  @Override
  public void markPendingForPush(final List<String> uniqueKeys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PaymentEntity SET pushFlag = 2 WHERE uniqueKeyPayment IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled per call because its placeholder count depends on the list size.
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
    __db.beginTransaction();
    try {
      // The update commits only if it runs without throwing; the changed-row count is not
      // returned.
      _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of getPaymentUniqueKeyPayment: every row with the key instead of the first or null;
  // a null key gives an empty list.
  @Override
  public List<PaymentEntity> getPaymentsByUniqueKey(final String uniqueKeyPayment) {
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ?";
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
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item = new PaymentEntity();
        _item.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        // Nullable text columns are checked with isNull first, so NULL becomes null in the entity.
        _item.setPaymentNo(_cursor.isNull(_cursorIndexOfPaymentNo) ? null : _cursor.getString(_cursorIndexOfPaymentNo));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) ? null : _cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.isNull(_cursorIndexOfUniqueKeyClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.isNull(_cursorIndexOfUniqueKeyPayment) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDateOfPayment(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfDateOfPayment) ? null : _cursor.getString(_cursorIndexOfDateOfPayment)));
        _item.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setReceiptNote(_cursor.isNull(_cursorIndexOfReceiptNote) ? null : _cursor.getString(_cursorIndexOfReceiptNote));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of the organisation whose uniqueKeyPayment appears more than once in it. A
  // key on three rows returns all three; a key on one row returns none.
  @Override
  public List<PaymentEntity> getPaymentsWithDuplicateKeys(final long orgId) {
    // orgId is bound twice, once for the outer filter and once for the grouping subquery. NULL
    // keys group together but never match IN, so rows with a NULL key are never returned.
    final String _sql = "SELECT * FROM PaymentEntity WHERE orgId = ? AND uniqueKeyPayment IN (SELECT uniqueKeyPayment FROM PaymentEntity WHERE orgId = ? GROUP BY uniqueKeyPayment HAVING COUNT(*) > 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    _statement.bindLong(_argIndex, orgId);
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
      final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
      final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
      final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
      final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
      final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
      final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
      final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
      final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
      // One entity per duplicate row, in no set order.
      final List<PaymentEntity> _result = new ArrayList<PaymentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentEntity _item = new PaymentEntity();
        _item.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
        _item.setPaymentNo(_cursor.isNull(_cursorIndexOfPaymentNo) ? null : _cursor.getString(_cursorIndexOfPaymentNo));
        _item.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
        _item.setOtherUniqueKeyFK(_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) ? null : _cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
        _item.setUniqueKeyClient(_cursor.isNull(_cursorIndexOfUniqueKeyClient) ? null : _cursor.getString(_cursorIndexOfUniqueKeyClient));
        _item.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
        _item.setUniqueKeyPayment(_cursor.isNull(_cursorIndexOfUniqueKeyPayment) ? null : _cursor.getString(_cursorIndexOfUniqueKeyPayment));
        _item.setUniqueKeyFKLedger(_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
        _item.setUniqueKeyFKAccount(_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) ? null : _cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
        _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
        _item.setDateOfPayment(DateConverterYMD.toDate(_cursor.isNull(_cursorIndexOfDateOfPayment) ? null : _cursor.getString(_cursorIndexOfDateOfPayment)));
        _item.setNote(_cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
        _item.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
        _item.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.isNull(_cursorIndexOfDeviceCreateDate) ? null : _cursor.getString(_cursorIndexOfDeviceCreateDate)));
        _item.setServerModifiedDate(DateConverterSync.toDate(_cursor.isNull(_cursorIndexOfServerModifiedDate) ? null : _cursor.getString(_cursorIndexOfServerModifiedDate)));
        _item.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
        _item.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
        _item.setReceiptNote(_cursor.isNull(_cursorIndexOfReceiptNote) ? null : _cursor.getString(_cursorIndexOfReceiptNote));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same two-pass scheme as getAllNewPaymentDataByPushFlag, but selecting payments by key list
  // with no organisation, flag or limit filter.
  @Override
  public List<PaymentAllData> getPaymentDataByUniqueKeys(final List<String> uniqueKeys) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key; an empty list yields IN () and an empty result, and both fetch
    // helpers then return at once on empty maps.
    _stringBuilder.append("SELECT * FROM PaymentEntity WHERE uniqueKeyPayment IN (");
    final int _inputSize_uniqueKeys = uniqueKeys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_uniqueKeys);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize_uniqueKeys;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : uniqueKeys) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor is walked twice, so maybeCopy is true as in the other PaymentAllData loads.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntity_1 = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass collects the distinct non-null ledger keys.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntity_1.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntity_1.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds for the second pass.
        _cursor.moveToPosition(-1);
        // Ledger and entry lookups run inside this transaction, between the two passes over the
        // cursor.
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntity_1);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPayment;
          final boolean _tmp;
          // A payment entity is built unless all twenty columns are NULL.
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _tmpPayment = null;
          } else {
            _tmpPayment = new PaymentEntity();
            _tmpPayment.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            _tmpPayment.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            _tmpPayment.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpPayment.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            _tmpPayment.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPayment.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPayment.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            _tmpPayment.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPayment.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPayment.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPayment.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
            _tmpPayment.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpPayment.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPayment.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPayment.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            _tmpPayment.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPayment.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPayment.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPayment.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            _tmpPayment.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
          }
          final LedgerEntity _tmpLedger;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            // Null when no ledger row matched the key.
            _tmpLedger = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedger = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntry;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntry = _collectionLedgerEntity_1.get(_tmpKey_3);
          } else {
            _tmpLedgerEntry = null;
          }
          // An empty list stands in when the payment has no ledger key.
          if (_tmpLedgerEntry == null) {
            _tmpLedgerEntry = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPayment);
          _item.setLedgerEntity(_tmpLedger);
          _item.setLedgerEntryEntity(_tmpLedgerEntry);
          _result.add(_item);
        }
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

  // Loads every payment in the table with its ledger and entries using the same two-pass scheme;
  // no filter or limit applies, so the whole table is held in memory.
  @Override
  public List<PaymentAllData> getPaymentDataList() {
    final String _sql = "SELECT * FROM PaymentEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // maybeCopy is true because the cursor is walked twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntity_1 = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        // First pass over every payment, gathering ledger keys.
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntity_1.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntity_1.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds for the second pass after the keys are collected.
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntity_1);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPayment;
          final boolean _tmp;
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _tmpPayment = null;
          } else {
            _tmpPayment = new PaymentEntity();
            _tmpPayment.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            _tmpPayment.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            _tmpPayment.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpPayment.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            _tmpPayment.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPayment.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPayment.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            _tmpPayment.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPayment.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPayment.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPayment.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
            _tmpPayment.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpPayment.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPayment.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPayment.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            _tmpPayment.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPayment.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPayment.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPayment.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            _tmpPayment.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
          }
          final LedgerEntity _tmpLedger;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedger = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedger = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntry;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntry = _collectionLedgerEntity_1.get(_tmpKey_3);
          } else {
            _tmpLedgerEntry = null;
          }
          if (_tmpLedgerEntry == null) {
            _tmpLedgerEntry = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPayment);
          _item.setLedgerEntity(_tmpLedger);
          _item.setLedgerEntryEntity(_tmpLedgerEntry);
          _result.add(_item);
        }
        // Marks the transaction successful before returning.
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

  // Returns the payment rows for the key only when two or more rows share it; a key held once, or
  // a null key, gives an empty list.
  @Override
  public List<PaymentAllData> findPaymentRecordsByUniqueKey(final String uniqueKeyPayment) {
    // Two placeholders, both bound to uniqueKeyPayment: one for the outer filter and one for the
    // COUNT subquery.
    final String _sql = "SELECT * FROM PaymentEntity WHERE uniqueKeyPayment = ? AND (SELECT COUNT(*) FROM PaymentEntity WHERE uniqueKeyPayment = ?) > 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex++;
    if (uniqueKeyPayment == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyPayment);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The remaining steps follow getAllNewPaymentDataByPushFlag: collect ledger keys, rewind,
      // fetch relations, assemble.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentId");
        final int _cursorIndexOfPaymentNo = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNo");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
        final int _cursorIndexOfOtherUniqueKeyFK = CursorUtil.getColumnIndexOrThrow(_cursor, "otherUniqueKeyFK");
        final int _cursorIndexOfUniqueKeyClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyClient");
        final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
        final int _cursorIndexOfUniqueKeyPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPayment");
        final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
        final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
        final int _cursorIndexOfDateOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfPayment");
        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
        final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
        final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
        final int _cursorIndexOfPaymentAdjustmentFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentAdjustmentFlag");
        final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
        final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
        final int _cursorIndexOfCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "crDrType");
        final int _cursorIndexOfReceiptNote = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptNote");
        final ArrayMap<String, LedgerEntity> _collectionLedgerEntity = new ArrayMap<String, LedgerEntity>();
        final ArrayMap<String, ArrayList<LedgerEntryEntity>> _collectionLedgerEntity_1 = new ArrayMap<String, ArrayList<LedgerEntryEntity>>();
        while(_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _collectionLedgerEntity.put(_tmpKey, null);
          }
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            ArrayList<LedgerEntryEntity> _tmpLedgerEntryCollection = _collectionLedgerEntity_1.get(_tmpKey_1);
            if (_tmpLedgerEntryCollection == null) {
              _tmpLedgerEntryCollection = new ArrayList<LedgerEntryEntity>();
              _collectionLedgerEntity_1.put(_tmpKey_1, _tmpLedgerEntryCollection);
            }
          }
        }
        // Rewinds before the relation fetch and the second pass.
        _cursor.moveToPosition(-1);
        __fetchRelationshipLedgerEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntity(_collectionLedgerEntity);
        __fetchRelationshipLedgerEntryEntityAscomAccountingBookkeepingDatabaseEntitiesLedgerEntryEntity(_collectionLedgerEntity_1);
        final List<PaymentAllData> _result = new ArrayList<PaymentAllData>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final PaymentAllData _item;
          final PaymentEntity _tmpPayment;
          final boolean _tmp;
          _tmp = _cursor.isNull(_cursorIndexOfPaymentId) && _cursor.isNull(_cursorIndexOfPaymentNo) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfOtherUniqueKeyFK) && _cursor.isNull(_cursorIndexOfUniqueKeyClient) && _cursor.isNull(_cursorIndexOfOrgId) && _cursor.isNull(_cursorIndexOfUniqueKeyPayment) && _cursor.isNull(_cursorIndexOfUniqueKeyFKLedger) && _cursor.isNull(_cursorIndexOfUniqueKeyFKAccount) && _cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfDateOfPayment) && _cursor.isNull(_cursorIndexOfNote) && _cursor.isNull(_cursorIndexOfEnable) && _cursor.isNull(_cursorIndexOfPushFlag) && _cursor.isNull(_cursorIndexOfPaymentAdjustmentFlag) && _cursor.isNull(_cursorIndexOfDeviceCreateDate) && _cursor.isNull(_cursorIndexOfServerModifiedDate) && _cursor.isNull(_cursorIndexOfTransactionType) && _cursor.isNull(_cursorIndexOfCrDrType) && _cursor.isNull(_cursorIndexOfReceiptNote);
          if (_tmp) {
            _tmpPayment = null;
          } else {
            _tmpPayment = new PaymentEntity();
            _tmpPayment.setPaymentId(_cursor.getLong(_cursorIndexOfPaymentId));
            _tmpPayment.setPaymentNo(_cursor.getString(_cursorIndexOfPaymentNo));
            _tmpPayment.setAccountType(_cursor.getInt(_cursorIndexOfAccountType));
            _tmpPayment.setOtherUniqueKeyFK(_cursor.getString(_cursorIndexOfOtherUniqueKeyFK));
            _tmpPayment.setUniqueKeyClient(_cursor.getString(_cursorIndexOfUniqueKeyClient));
            _tmpPayment.setOrgId(_cursor.getLong(_cursorIndexOfOrgId));
            _tmpPayment.setUniqueKeyPayment(_cursor.getString(_cursorIndexOfUniqueKeyPayment));
            _tmpPayment.setUniqueKeyFKLedger(_cursor.getString(_cursorIndexOfUniqueKeyFKLedger));
            _tmpPayment.setUniqueKeyFKAccount(_cursor.getString(_cursorIndexOfUniqueKeyFKAccount));
            _tmpPayment.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
            _tmpPayment.setDateOfPayment(DateConverterYMD.toDate(_cursor.getString(_cursorIndexOfDateOfPayment)));
            _tmpPayment.setNote(_cursor.getString(_cursorIndexOfNote));
            _tmpPayment.setEnable(_cursor.getInt(_cursorIndexOfEnable));
            _tmpPayment.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
            _tmpPayment.setPaymentAdjustmentFlag(_cursor.getInt(_cursorIndexOfPaymentAdjustmentFlag));
            _tmpPayment.setDeviceCreateDate(DateConverterYMDHSMS.toDate(_cursor.getString(_cursorIndexOfDeviceCreateDate)));
            _tmpPayment.setServerModifiedDate(DateConverterSync.toDate(_cursor.getString(_cursorIndexOfServerModifiedDate)));
            _tmpPayment.setTransactionType(_cursor.getInt(_cursorIndexOfTransactionType));
            _tmpPayment.setCrDrType(_cursor.getInt(_cursorIndexOfCrDrType));
            _tmpPayment.setReceiptNote(_cursor.getString(_cursorIndexOfReceiptNote));
          }
          final LedgerEntity _tmpLedger;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedger = _collectionLedgerEntity.get(_tmpKey_2);
          } else {
            _tmpLedger = null;
          }
          ArrayList<LedgerEntryEntity> _tmpLedgerEntry;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
          if (!_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
            _tmpLedgerEntry = _collectionLedgerEntity_1.get(_tmpKey_3);
          } else {
            _tmpLedgerEntry = null;
          }
          if (_tmpLedgerEntry == null) {
            _tmpLedgerEntry = new ArrayList<LedgerEntryEntity>();
          }
          _item = new PaymentAllData();
          _item.setPaymentEntity(_tmpPayment);
          _item.setLedgerEntity(_tmpLedger);
          _item.setLedgerEntryEntity(_tmpLedgerEntry);
          _result.add(_item);
        }
        // Marks the transaction successful before returning.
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

  // Returns each distinct non-null otherUniqueKeyFK for one client, crDrType and organisation.
  @Override
  public List<String> getOtherEntityKeysForClient(final String uniqueKeyClient, final int crDrType, final long orgId) {
    // A null uniqueKeyClient binds NULL and so returns an empty list.
    final String _sql = "SELECT DISTINCT otherUniqueKeyFK FROM PaymentEntity WHERE uniqueKeyClient = ? AND crDrType = ? AND orgId = ? AND otherUniqueKeyFK IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (uniqueKeyClient == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueKeyClient);
    }
    _argIndex = 2;
    // crDrType and orgId follow the client key in SQL order.
    _statement.bindLong(_argIndex, crDrType);
    _argIndex = 3;
    _statement.bindLong(_argIndex, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts the payments of one crDrType in one organisation.
  @Override
  public int getPaymentCount(final int crDrType, final long orgId) {
    final String _sql = "SELECT COUNT(*) FROM PaymentEntity WHERE crDrType = ? AND orgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, crDrType);
    _statement.bindLong(2, orgId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT always yields one row, so 0 means no match; the 0 fallback only covers a cursor with
      // no row.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The page is cut from the same list the unpaged screen shows (getPaymentWithClientList).
  @Override
  public List<PaymentClientEntity> getPaymentsPage(final int enable, final int crDrType, final Date startDate,
      final Date endDate, final Date bookStartDate, final int offset, final int sortType, final int orderType,
      final int filterType, final String filterValue, final long orgId) {
    // Filtering happens in memory, not in SQL, so the full unpaged list is loaded on every page
    // request.
    final List<PaymentClientEntity> _list = new ArrayList<PaymentClientEntity>();
    // startDate and endDate are turned into strings by DateUtil.getDateString before the SQL date
    // filter; enable and crDrType pass straight through.
    for (PaymentClientEntity _item : getPaymentWithClientList(enable, crDrType, DateUtil.getDateString(startDate), DateUtil.getDateString(endDate))) {
      // Keeps only rows of orgId; the unpaged SQL query does not filter by organisation.
      if (_item.getOrgId() != orgId) continue;
      // Rows dated strictly before bookStartDate are dropped; a null bookStartDate or a null
      // payment date keeps the row.
      if (bookStartDate != null && _item.getDateOfPayment() != null && _item.getDateOfPayment().before(bookStartDate)) continue;
      // filterType 1 keeps only payments of the client named by filterValue, and a null
      // filterValue then drops every row; other filterType values keep all rows.
      if (filterType == 1 && (filterValue == null || !filterValue.equals(_item.getUniqueKeyClient()))) continue;
      _list.add(_item);
    }
    // sortType 1 sorts by orgName ignoring case, 2 by amount largest first; any other value keeps
    // the SQL order, newest date first. Collections.sort is stable, so rows with equal keys keep
    // that order.
    if (sortType == 1) {
      // String.valueOf turns a null orgName into the text null, which then sorts among names
      // starting with n instead of throwing.
      Collections.sort(_list, (a, b) -> String.valueOf(a.getOrgName()).compareToIgnoreCase(String.valueOf(b.getOrgName())));
    } else if (sortType == 2) {
      // Comparing b before a gives descending amount: 50, 20 and 80 sort as 80, 50, 20.
      Collections.sort(_list, (a, b) -> Double.compare(b.getAmount(), a.getAmount()));
    }
    // The offset is clamped to between 0 and the list size, and a page holds at most 100 rows.
    // With 250 rows, offset 200 returns rows 200 to 249; offset 300 returns an empty list; a
    // negative offset acts as 0.
    final int _from = Math.min(Math.max(offset, 0), _list.size());
    // subList is a view of _list, so it is copied into a new ArrayList that the caller owns.
    return new ArrayList<PaymentClientEntity>(_list.subList(_from, Math.min(_from + 100, _list.size())));
  }
}
