package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converter.DateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PaymentClientEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room-backed implementation of PaymentDao. Each query binds its parameters by position and maps
 * the cursor into entity objects by column name.
 */
public final class PaymentDaoImpl implements PaymentDao {
  /**
   * Database that every pooled statement and cursor below runs against.
   */
  private final RoomDatabase __db;

  /*
   * Fetches payment rows (client, tax, capital and other income payments) filtered by
   * date range, organisation, account, search text and sort order, 200 rows per page.
   */
  @Override
  public List<PaymentClientEntity> getPaymentClientsByFilter(final int fromOtherScreen,
      final int flagDueCreditOrDebit, final Date fromDate, final Date toDate, final Date before6M,
      final int limitFrom, final int selectedFilter, final String dueCreditKey,
      final String searchString, final int sortBy, final long orgId) {
    // Four UNION ALL branches cover disjoint transactionType sets. The first takes 0 and 7, joined
    // to the client. The second takes 8 and 9, reached through the tax transaction and its ledger
    // to an account of accountType 8. The third takes the nineteen capital types, and the fourth
    // takes 22, through the other-income record. Because the sets do not overlap, a payment comes
    // from one branch only. GROUP BY then folds the extra rows that joins matching more than one
    // row can give a payment into one row per uniqueKeyPayment, and the other columns come from
    // one row of that group.
    final String _sql = "SELECT * FROM (SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN CE.orgName IS NULL THEN 'Expense' ELSE CE.orgName END AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN ClientEntity AS CE ON CE.uniqueKeyClient == PE.uniqueKeyClient LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (0,7) AND CASE WHEN ? IS 1 THEN CE.uniqueKeyClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger, PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, TE.formatNo AS paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate, PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN TaxTransactionEntity AS TE ON TE.uniqueKeyTaxTransaction == PE.otherUniqueKeyFK LEFT JOIN LedgerEntity AS LE ON LE.uniqueKeyLedger = TE.uniqueKeyLedgerEntry LEFT JOIN LedgerEntryEntity AS LEE ON LEE.uniqueKeyFKLedger = LE.uniqueKeyLedger LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = LEE.uniqueKeyAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND ACE.accountType = 8 AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND ACE.accountType = 8 AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (8,9)  AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, CASE WHEN PE.transactionType = 19 THEN 'Interest' WHEN PE.transactionType = 18 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 33 THEN ACE.nameOfAccount || ' + Interest' WHEN PE.transactionType = 34 THEN 'Interest Received' ELSE ACE.nameOfAccount END AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN CapitalTransactionEntity AS CTE ON CTE.uniqueKeyCapitalTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = CTE.uniqueKeyAccountOne LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36)  AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (12,13,17,18,19,21,14,15,23,24,27,28,29,31,32,33,34,35,36)  AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END UNION ALL SELECT PE.accountType, PE.otherUniqueKeyFK, PE.uniqueKeyClient, PE.orgId, PE.uniqueKeyPayment, PE.uniqueKeyFKLedger,PE.uniqueKeyFKAccount, PE.amount, PE.dateOfPayment, PE.note, PE.enable, PE.pushFlag, PE.paymentAdjustmentFlag, PE.deviceCreateDate, PE.paymentNo, PE.receiptNote, ACE.nameOfAccount AS orgName, PE.serverModifiedDate,PE.transactionType, PE.crDrType, AE.nameOfAccount, CASE WHEN RE.uniqueKeyFKPayment IS NOT NULL THEN 1 ELSE 0 END AS isReceiptAvailable FROM PaymentEntity AS PE LEFT JOIN OtherIncomeEntity AS IE ON IE.uniqueKeyOtherIncomeTransaction == PE.otherUniqueKeyFK LEFT JOIN AccountsEntity AS ACE ON ACE.uniqueKeyOfAccount = IE.uniqueKeyIncomeAccount LEFT JOIN AccountsEntity AS AE ON AE.uniqueKeyOfAccount == PE.uniqueKeyFKAccount LEFT JOIN ReceiptEntity AS RE ON RE.uniqueKeyFKPayment == PE.uniqueKeyPayment WHERE  CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (22)AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? ='' OR ? IS NULL OR ? ='' THEN 1 WHEN ? IS NOT NULL AND ? IS NOT NULL AND PE.dateOfPayment BETWEEN ? AND ? THEN 1 ELSE 0 END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.dateOfPayment >= ? END AND PE.enable = ? AND PE.orgId = ? AND PE.crDrType = ? AND PE.transactionType IN (22)AND CASE WHEN ? IS 1 THEN AE.uniqueKeyOfAccount =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE orgName LIKE '%' || ? || '%' OR PE.paymentNo LIKE '%' || ? || '%' OR AE.nameOfAccount LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' END END ) GROUP BY uniqueKeyPayment ORDER BY CASE WHEN ? IS 0 THEN dateOfPayment ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreateDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC LIMIT 200 OFFSET ?";
    // 169 must equal the number of ? in _sql: four branches of 41, four sortBy slots and the
    // offset (4 × 41 + 4 + 1 = 169). Adding or removing one placeholder shifts every index after
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 169);
    // Positions are 1-based. Branch 1 uses 1–41, branch 2 uses 42–82, branch 3 uses 83–123 and
    // branch 4 uses 124–164. Inside a branch the first half takes 20 slots and the second half 21.
    // Each half starts with ten date slots (fromDate, fromDate, toDate, toDate, fromDate, toDate,
    // fromDate, toDate, before6M, before6M), then enable, orgId, crDrType and selectedFilter. Only
    // the second half then takes the key, and both end with six search slots.
    int _argIndex = 1;
    // A null converter result is bound as SQL NULL, which the IS NULL tests read as "no date
    // range".
    final String _tmp = DateConverter.toDbValue(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.toDbValue(fromDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.toDbValue(toDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.toDbValue(toDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = DateConverter.toDbValue(fromDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = DateConverter.toDbValue(toDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    final String _tmp_6 = DateConverter.toDbValue(fromDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 8;
    final String _tmp_7 = DateConverter.toDbValue(toDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 9;
    // before6M bound as NULL removes the lower bound. Otherwise only payments on or after it pass,
    // in addition to any range.
    final String _tmp_8 = DateConverter.toDbValue(before6M);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 10;
    final String _tmp_9 = DateConverter.toDbValue(before6M);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    // PE.enable is compared with fromOtherScreen, so this argument selects rows by their enable
    // value.
    _argIndex = 11;
    _statement.bindLong(_argIndex, fromOtherScreen);
    // orgId limits every branch to one organisation, and no slot lets that filter be skipped.
    _argIndex = 12;
    _statement.bindLong(_argIndex, orgId);
    // PE.crDrType must equal flagDueCreditOrDebit exactly.
    _argIndex = 13;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    // Only 0 and 1 select rows here. The value picks which half of the WHERE applies.
    _argIndex = 14;
    _statement.bindLong(_argIndex, selectedFilter);
    // Slots 15–16 test for null or empty, and 17–20 feed the four LIKE patterns. All six must
    // carry the same string.
    _argIndex = 15;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 16;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 17;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 18;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 19;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 20;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 1, slots 21–41. It repeats the same filters and is used when
    // selectedFilter is 1.
    _argIndex = 21;
    final String _tmp_10 = DateConverter.toDbValue(fromDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 22;
    final String _tmp_11 = DateConverter.toDbValue(fromDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 23;
    final String _tmp_12 = DateConverter.toDbValue(toDate);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 24;
    final String _tmp_13 = DateConverter.toDbValue(toDate);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 25;
    final String _tmp_14 = DateConverter.toDbValue(fromDate);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 26;
    final String _tmp_15 = DateConverter.toDbValue(toDate);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    _argIndex = 27;
    final String _tmp_16 = DateConverter.toDbValue(fromDate);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 28;
    final String _tmp_17 = DateConverter.toDbValue(toDate);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 29;
    final String _tmp_18 = DateConverter.toDbValue(before6M);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 30;
    final String _tmp_19 = DateConverter.toDbValue(before6M);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_19);
    }
    _argIndex = 31;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 32;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 33;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 34;
    _statement.bindLong(_argIndex, selectedFilter);
    // In the client branch the key is matched against CE.uniqueKeyClient, so here it acts as a
    // client key. The other three branches match the same value against the payment's own account.
    _argIndex = 35;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 36;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 37;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 38;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 39;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 40;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 41;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 2 (tax payments, types 8 and 9) uses slots 42–82, laid out like branch 1.
    _argIndex = 42;
    final String _tmp_20 = DateConverter.toDbValue(fromDate);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    _argIndex = 43;
    final String _tmp_21 = DateConverter.toDbValue(fromDate);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 44;
    final String _tmp_22 = DateConverter.toDbValue(toDate);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    _argIndex = 45;
    final String _tmp_23 = DateConverter.toDbValue(toDate);
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_23);
    }
    _argIndex = 46;
    final String _tmp_24 = DateConverter.toDbValue(fromDate);
    if (_tmp_24 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_24);
    }
    _argIndex = 47;
    final String _tmp_25 = DateConverter.toDbValue(toDate);
    if (_tmp_25 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_25);
    }
    _argIndex = 48;
    final String _tmp_26 = DateConverter.toDbValue(fromDate);
    if (_tmp_26 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_26);
    }
    _argIndex = 49;
    final String _tmp_27 = DateConverter.toDbValue(toDate);
    if (_tmp_27 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_27);
    }
    _argIndex = 50;
    final String _tmp_28 = DateConverter.toDbValue(before6M);
    if (_tmp_28 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_28);
    }
    _argIndex = 51;
    final String _tmp_29 = DateConverter.toDbValue(before6M);
    if (_tmp_29 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_29);
    }
    _argIndex = 52;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 53;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 54;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 55;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 56;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 57;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 58;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 59;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 60;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 61;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 2, slots 62–82.
    _argIndex = 62;
    final String _tmp_30 = DateConverter.toDbValue(fromDate);
    if (_tmp_30 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_30);
    }
    _argIndex = 63;
    final String _tmp_31 = DateConverter.toDbValue(fromDate);
    if (_tmp_31 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_31);
    }
    _argIndex = 64;
    final String _tmp_32 = DateConverter.toDbValue(toDate);
    if (_tmp_32 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_32);
    }
    _argIndex = 65;
    final String _tmp_33 = DateConverter.toDbValue(toDate);
    if (_tmp_33 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_33);
    }
    _argIndex = 66;
    final String _tmp_34 = DateConverter.toDbValue(fromDate);
    if (_tmp_34 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_34);
    }
    _argIndex = 67;
    final String _tmp_35 = DateConverter.toDbValue(toDate);
    if (_tmp_35 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_35);
    }
    _argIndex = 68;
    final String _tmp_36 = DateConverter.toDbValue(fromDate);
    if (_tmp_36 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_36);
    }
    _argIndex = 69;
    final String _tmp_37 = DateConverter.toDbValue(toDate);
    if (_tmp_37 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_37);
    }
    _argIndex = 70;
    final String _tmp_38 = DateConverter.toDbValue(before6M);
    if (_tmp_38 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_38);
    }
    _argIndex = 71;
    final String _tmp_39 = DateConverter.toDbValue(before6M);
    if (_tmp_39 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_39);
    }
    _argIndex = 72;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 73;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 74;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 75;
    _statement.bindLong(_argIndex, selectedFilter);
    // Here and in branches 3 and 4 the key is compared with AE.uniqueKeyOfAccount, the payment's
    // own account.
    _argIndex = 76;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 77;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 78;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 79;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 80;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 81;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 82;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 3 (capital types) uses slots 83–123.
    _argIndex = 83;
    final String _tmp_40 = DateConverter.toDbValue(fromDate);
    if (_tmp_40 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_40);
    }
    _argIndex = 84;
    final String _tmp_41 = DateConverter.toDbValue(fromDate);
    if (_tmp_41 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_41);
    }
    _argIndex = 85;
    final String _tmp_42 = DateConverter.toDbValue(toDate);
    if (_tmp_42 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_42);
    }
    _argIndex = 86;
    final String _tmp_43 = DateConverter.toDbValue(toDate);
    if (_tmp_43 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_43);
    }
    _argIndex = 87;
    final String _tmp_44 = DateConverter.toDbValue(fromDate);
    if (_tmp_44 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_44);
    }
    _argIndex = 88;
    final String _tmp_45 = DateConverter.toDbValue(toDate);
    if (_tmp_45 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_45);
    }
    _argIndex = 89;
    final String _tmp_46 = DateConverter.toDbValue(fromDate);
    if (_tmp_46 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_46);
    }
    _argIndex = 90;
    final String _tmp_47 = DateConverter.toDbValue(toDate);
    if (_tmp_47 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_47);
    }
    _argIndex = 91;
    final String _tmp_48 = DateConverter.toDbValue(before6M);
    if (_tmp_48 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_48);
    }
    _argIndex = 92;
    final String _tmp_49 = DateConverter.toDbValue(before6M);
    if (_tmp_49 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_49);
    }
    _argIndex = 93;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 94;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 95;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 96;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 97;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 98;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 99;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 100;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 101;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 102;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 3, slots 103–123.
    _argIndex = 103;
    final String _tmp_50 = DateConverter.toDbValue(fromDate);
    if (_tmp_50 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_50);
    }
    _argIndex = 104;
    final String _tmp_51 = DateConverter.toDbValue(fromDate);
    if (_tmp_51 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_51);
    }
    _argIndex = 105;
    final String _tmp_52 = DateConverter.toDbValue(toDate);
    if (_tmp_52 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_52);
    }
    _argIndex = 106;
    final String _tmp_53 = DateConverter.toDbValue(toDate);
    if (_tmp_53 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_53);
    }
    _argIndex = 107;
    final String _tmp_54 = DateConverter.toDbValue(fromDate);
    if (_tmp_54 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_54);
    }
    _argIndex = 108;
    final String _tmp_55 = DateConverter.toDbValue(toDate);
    if (_tmp_55 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_55);
    }
    _argIndex = 109;
    final String _tmp_56 = DateConverter.toDbValue(fromDate);
    if (_tmp_56 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_56);
    }
    _argIndex = 110;
    final String _tmp_57 = DateConverter.toDbValue(toDate);
    if (_tmp_57 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_57);
    }
    _argIndex = 111;
    final String _tmp_58 = DateConverter.toDbValue(before6M);
    if (_tmp_58 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_58);
    }
    _argIndex = 112;
    final String _tmp_59 = DateConverter.toDbValue(before6M);
    if (_tmp_59 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_59);
    }
    _argIndex = 113;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 114;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 115;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 116;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 117;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 118;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 119;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 120;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 121;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 122;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 123;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Branch 4 (other income, type 22) uses slots 124–164.
    _argIndex = 124;
    final String _tmp_60 = DateConverter.toDbValue(fromDate);
    if (_tmp_60 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_60);
    }
    _argIndex = 125;
    final String _tmp_61 = DateConverter.toDbValue(fromDate);
    if (_tmp_61 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_61);
    }
    _argIndex = 126;
    final String _tmp_62 = DateConverter.toDbValue(toDate);
    if (_tmp_62 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_62);
    }
    _argIndex = 127;
    final String _tmp_63 = DateConverter.toDbValue(toDate);
    if (_tmp_63 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_63);
    }
    _argIndex = 128;
    final String _tmp_64 = DateConverter.toDbValue(fromDate);
    if (_tmp_64 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_64);
    }
    _argIndex = 129;
    final String _tmp_65 = DateConverter.toDbValue(toDate);
    if (_tmp_65 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_65);
    }
    _argIndex = 130;
    final String _tmp_66 = DateConverter.toDbValue(fromDate);
    if (_tmp_66 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_66);
    }
    _argIndex = 131;
    final String _tmp_67 = DateConverter.toDbValue(toDate);
    if (_tmp_67 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_67);
    }
    _argIndex = 132;
    final String _tmp_68 = DateConverter.toDbValue(before6M);
    if (_tmp_68 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_68);
    }
    _argIndex = 133;
    final String _tmp_69 = DateConverter.toDbValue(before6M);
    if (_tmp_69 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_69);
    }
    _argIndex = 134;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 135;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 136;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 137;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 138;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 139;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 140;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 141;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 142;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 143;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Second half of branch 4, slots 144–164.
    _argIndex = 144;
    final String _tmp_70 = DateConverter.toDbValue(fromDate);
    if (_tmp_70 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_70);
    }
    _argIndex = 145;
    final String _tmp_71 = DateConverter.toDbValue(fromDate);
    if (_tmp_71 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_71);
    }
    _argIndex = 146;
    final String _tmp_72 = DateConverter.toDbValue(toDate);
    if (_tmp_72 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_72);
    }
    _argIndex = 147;
    final String _tmp_73 = DateConverter.toDbValue(toDate);
    if (_tmp_73 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_73);
    }
    _argIndex = 148;
    final String _tmp_74 = DateConverter.toDbValue(fromDate);
    if (_tmp_74 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_74);
    }
    _argIndex = 149;
    final String _tmp_75 = DateConverter.toDbValue(toDate);
    if (_tmp_75 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_75);
    }
    _argIndex = 150;
    final String _tmp_76 = DateConverter.toDbValue(fromDate);
    if (_tmp_76 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_76);
    }
    _argIndex = 151;
    final String _tmp_77 = DateConverter.toDbValue(toDate);
    if (_tmp_77 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_77);
    }
    _argIndex = 152;
    final String _tmp_78 = DateConverter.toDbValue(before6M);
    if (_tmp_78 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_78);
    }
    _argIndex = 153;
    final String _tmp_79 = DateConverter.toDbValue(before6M);
    if (_tmp_79 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_79);
    }
    _argIndex = 154;
    _statement.bindLong(_argIndex, fromOtherScreen);
    _argIndex = 155;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 156;
    _statement.bindLong(_argIndex, flagDueCreditOrDebit);
    _argIndex = 157;
    _statement.bindLong(_argIndex, selectedFilter);
    _argIndex = 158;
    if (dueCreditKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dueCreditKey);
    }
    _argIndex = 159;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 160;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 161;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 162;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 163;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    _argIndex = 164;
    if (searchString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchString);
    }
    // Four sortBy slots, one per ORDER BY term. All four must hold the same value.
    _argIndex = 165;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 166;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 167;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 168;
    _statement.bindLong(_argIndex, sortBy);
    // limitFrom is a row offset, not a page number.
    _argIndex = 169;
    _statement.bindLong(_argIndex, limitFrom);
    // Room's guard throws rather than running this blocking query while the thread is inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first. null means no cancellation signal is
    // passed, so the call blocks until the query finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, by the names the first branch gives. A missing name
      // throws here, before any row is read.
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
      // The list is sized to the cursor's row count, which the LIMIT keeps at 200 or fewer.
      final List<PaymentClientEntity> _result = new ArrayList<PaymentClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentClientEntity _item;
        final int _tmpAccountType;
        // Numeric columns are read without a null check, so a NULL there comes back as 0.
        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
        _item = new PaymentClientEntity();
        _item.setAccountType(_tmpAccountType);
        final String _tmpOtherUniqueKeyFK;
        if (_cursor.isNull(_cursorIndexOfOtherUniqueKeyFK)) {
          _tmpOtherUniqueKeyFK = null;
        } else {
          _tmpOtherUniqueKeyFK = _cursor.getString(_cursorIndexOfOtherUniqueKeyFK);
        }
        _item.setOtherUniqueKeyFK(_tmpOtherUniqueKeyFK);
        final String _tmpUniqueKeyClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyClient)) {
          _tmpUniqueKeyClient = null;
        } else {
          _tmpUniqueKeyClient = _cursor.getString(_cursorIndexOfUniqueKeyClient);
        }
        _item.setUniqueKeyClient(_tmpUniqueKeyClient);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final String _tmpUniqueKeyPayment;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPayment)) {
          _tmpUniqueKeyPayment = null;
        } else {
          _tmpUniqueKeyPayment = _cursor.getString(_cursorIndexOfUniqueKeyPayment);
        }
        _item.setUniqueKeyPayment(_tmpUniqueKeyPayment);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final Date _tmpDateOfPayment;
        final String _tmp_80;
        if (_cursor.isNull(_cursorIndexOfDateOfPayment)) {
          _tmp_80 = null;
        } else {
          _tmp_80 = _cursor.getString(_cursorIndexOfDateOfPayment);
        }
        // The date text goes through the same converter used for binding, so the dates read here
        // and the dates bound above share one format. A NULL column passes null to the converter.
        _tmpDateOfPayment = DateConverter.fromDbValue(_tmp_80);
        _item.setDateOfPayment(_tmpDateOfPayment);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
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
        final String _tmp_81;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_81 = null;
        } else {
          _tmp_81 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.fromDbValue(_tmp_81);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final String _tmpPaymentNo;
        if (_cursor.isNull(_cursorIndexOfPaymentNo)) {
          _tmpPaymentNo = null;
        } else {
          _tmpPaymentNo = _cursor.getString(_cursorIndexOfPaymentNo);
        }
        _item.setPaymentNo(_tmpPaymentNo);
        final String _tmpReceiptNote;
        if (_cursor.isNull(_cursorIndexOfReceiptNote)) {
          _tmpReceiptNote = null;
        } else {
          _tmpReceiptNote = _cursor.getString(_cursorIndexOfReceiptNote);
        }
        _item.setReceiptNote(_tmpReceiptNote);
        // orgName can still be NULL. Outside the client branch it comes through a LEFT JOIN, and '
        // + Interest' joined to a NULL account name stays NULL.
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final Date _tmpServerModifiedDate;
        final String _tmp_82;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_82 = null;
        } else {
          _tmp_82 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.fromDbValue(_tmp_82);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final int _tmpTransactionType;
        _tmpTransactionType = _cursor.getInt(_cursorIndexOfTransactionType);
        _item.setTransactionType(_tmpTransactionType);
        final int _tmpCrDrType;
        _tmpCrDrType = _cursor.getInt(_cursorIndexOfCrDrType);
        _item.setCrDrType(_tmpCrDrType);
        final String _tmpNameOfAccount;
        if (_cursor.isNull(_cursorIndexOfNameOfAccount)) {
          _tmpNameOfAccount = null;
        } else {
          _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
        }
        _item.setNameOfAccount(_tmpNameOfAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run even when mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

}
