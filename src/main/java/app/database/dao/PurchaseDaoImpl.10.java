package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.DateConverter;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.PurchaseClientEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds one list of purchases and purchase returns for an organization, with filtering, sorting
 * and paging done in a single SQL statement.
 */
public final class PurchaseDaoImpl implements PurchaseDao {
  private final RoomDatabase __db;

  /**
   * Parameters are bound by position, and most are bound several times, once for each ? that uses
   * them. The result holds at most 200 rows and is an empty list when nothing matches.
   */
  @Override
  public List<PurchaseClientEntity> getFilteredPurchaseClients(int enable, Date fromDate, Date toDate,
      Date nextPrevFromDate, int offset, int filterType, String clientKey,
      String searchText, Date dueDateDate, int sortBy, int paymentStatus, long orgId) {
    // UNION ALL joins purchases and purchase returns inside an outer SELECT, so ORDER BY and LIMIT
    // act on the combined rows. The result's column names come from the first SELECT. The second
    // SELECT only has to line up position by position, so changing a column in one branch without
    // the other misplaces every later column. PurchaseEntity's column is spelled
    // unqiueKeyFKClient, and the alias gives it the name read from the cursor.
    final String _sql = "SELECT * FROM (SELECT PE.uniqueKeyTransactionFKAccountKey, PE.uniqueKeyFKAccount,"
            + " PE.pushFlag, PE.invoiceGenerated,round(PE.amount - IBV.paidAmount, 2) AS balance, PE.uniqueKeyFKLedger, PE.createDate, PE.serverModifiedDate, PE.deviceCreateDate, PE.orgId,PE.amount, PE.purchaseId, PE.purchaseNo, PE.uniqueKeyPurchase, PE.unqiueKeyFKClient AS uniqueKeyFKClient,PE.notes, PE.dueDate, PE.dueDateFlag,PE.userCustomFields, CE.clientType, CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 0 AS isPurchaseReturn "

            + " FROM PurchaseEntity AS PE "
            + "LEFT JOIN ClientEntity AS CE ON PE.unqiueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PE.uniqueKeyPurchase AND IBV.type = 3"
            + " WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"

            + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 6 THEN CASE WHEN PE.dueDate IS NULL AND PE.dueDate IS '' THEN 1 ELSE PE.dueDate < ? AND round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"

            + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PE.createDate >=? END AND PE.enable = ? AND PE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PE.purchaseNo LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PE.amount LIKE '%' || ? || '%' OR round(PE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PE.notes LIKE '%' || ? || '%' OR PE.userCustomFields LIKE '%' || ? || '%' END END"
            + " UNION ALL SELECT PRE.uniqueKeyFKPurchaseReturnAccountKey AS uniqueKeyTransactionFKAccountKey, PRE.uniqueKeyFKAccount, PRE.pushFlag, PRE.invoiceProductAvailable AS invoiceGenerated,round(PRE.amount - IBV.paidAmount, 2) AS balance, PRE.uniqueKeyFKLedger, PRE.createDate, PRE.serverModifiedDate, PRE.deviceCreatedDate AS deviceCreateDate, PRE.orgId,PRE.amount, PRE.purchaseReturnId AS purchaseId, PRE.purchaseReturnFormatNumber AS purchaseNo, PRE.uniqueKeyPurchaseReturn AS uniqueKeyPurchase, PRE.uniqueKeyFKClient, PRE.notes, '', '', PRE.userCustomFields, CE.clientType,CE.orgName, CE.email, CE.number, CE.address, CE.contactPersonName , 1 AS isPurchaseReturn "
            + " FROM PurchaseReturnEntity AS PRE "
            + "LEFT JOIN ClientEntity AS CE ON PRE.uniqueKeyFKClient == CE.uniqueKeyClient"
            + " LEFT JOIN InvoiceBalanceView AS IBV ON IBV.uniqueInvoiceKey = PRE.uniqueKeyPurchaseReturn AND IBV.type = 4"
            + " WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PRE.purchaseReturnFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PRE.amount LIKE '%' || ? || '%' OR round(PRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PRE.notes LIKE '%' || ? || '%' OR PRE.userCustomFields LIKE '%' || ? || '%' END END"

            + " OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE PRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE PRE.createDate >=? END AND PRE.enable = ? AND PRE.orgId=? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(PRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(PRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN PRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE PRE.purchaseReturnFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR PRE.amount LIKE '%' || ? || '%' OR round(PRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR PRE.notes LIKE '%' || ? || '%' OR PRE.userCustomFields LIKE '%' || ? || '%' END END"
            + " ) ORDER BY CASE WHEN ? IS 0 THEN createDate ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreateDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC,CASE WHEN ? IS 4 THEN balance ELSE 1 END DESC "
            + " LIMIT 200 OFFSET ?";
    // The 109 passed here must equal the number of ? in _sql. That is 20 + 21 + 21 for the three
    // purchase groups, 20 + 21 for the two return groups, 5 for sortBy and 1 for offset.
    // Placeholders are positional, so every bind below must follow the order in which its ?
    // appears in the text. Adding a condition anywhere shifts every later index.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 109);
    int _argIndex = 1;
    // Each WHERE group starts with the same twelve binds: fromDate and toDate twice,
    // nextPrevFromDate twice, enable, orgId, paymentStatus three times, then filterType. A null
    // date binds NULL, which makes its IS NULL test true and switches that filter off. The range
    // only applies when both fromDate and toDate are non-null; one of them alone is ignored. Dates
    // are bound as DateConverter strings and compared as text, so BETWEEN and >= depend on that
    // string form sorting in date order.
    final String _tmp = DateConverter.dateToString(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = DateConverter.dateToString(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final String _tmp_2 = DateConverter.dateToString(fromDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final String _tmp_3 = DateConverter.dateToString(toDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final String _tmp_4 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final String _tmp_5 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 7;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 8;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 9;
    // paymentStatus 0 keeps every row, 2 keeps rows whose rounded balance is 0, and 3 keeps rows
    // whose rounded balance is above 0. Any other value leaves the CASE without a match, which
    // gives NULL, so the group matches nothing. Balance is rounded to two places: amount 100 with
    // paidAmount 99.996 gives 0.00, which counts under 2. A row with no matching
    // InvoiceBalanceView row has a NULL balance and drops out under 2 and 3.
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 10;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 11;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 12;
    // filterType decides which OR'd group can match: 0 is the search-only group, 6 the overdue
    // group and 1 the client group. AND binds tighter than OR, so each group is a complete set of
    // conditions on its own. The return branch has groups only for 0 and 1. So filterType 6 lists
    // purchases only, and any other value lists nothing.
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 13;
    // searchText is bound eight times per group. The first two feed the null-or-empty test that
    // turns searching off. The other six go to one LIKE each: number, client orgName, amount,
    // balance, notes and userCustomFields. A match in any one of them keeps the row. Numbers are
    // matched on their text form, so a search for 50 finds amount 150.5. SQLite LIKE ignores the
    // case of ASCII letters.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 14;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 15;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 16;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 17;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 18;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 19;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 20;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 21;
    // This is the second purchase group, the one for filterType 6. It takes the same twelve
    // leading binds, then dueDateDate, then the eight searchText binds.
    final String _tmp_6 = DateConverter.dateToString(fromDate);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 22;
    final String _tmp_7 = DateConverter.dateToString(toDate);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    _argIndex = 23;
    final String _tmp_8 = DateConverter.dateToString(fromDate);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 24;
    final String _tmp_9 = DateConverter.dateToString(toDate);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 25;
    final String _tmp_10 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 26;
    final String _tmp_11 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    _argIndex = 27;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 28;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 29;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 30;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 31;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 32;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 33;
    // dueDateDate is compared with PE.dueDate as text, and a row also needs a rounded balance
    // above 0 to pass. A null dueDateDate makes the comparison NULL, so this group then yields no
    // rows.
    final String _tmp_12 = DateConverter.dateToString(dueDateDate);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 34;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 35;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 36;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 37;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 38;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 39;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 40;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 41;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 42;
    // This is the third purchase group, the one for filterType 1. It takes the same twelve leading
    // binds, then clientKey, then the eight searchText binds.
    final String _tmp_13 = DateConverter.dateToString(fromDate);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 43;
    final String _tmp_14 = DateConverter.dateToString(toDate);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 44;
    final String _tmp_15 = DateConverter.dateToString(fromDate);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    _argIndex = 45;
    final String _tmp_16 = DateConverter.dateToString(toDate);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 46;
    final String _tmp_17 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 47;
    final String _tmp_18 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 48;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 49;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 50;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 51;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 52;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 53;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 54;
    // clientKey is compared with =, so a null clientKey binds NULL and the client group matches no
    // rows.
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    _argIndex = 55;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 56;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 57;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 58;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 59;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 60;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 61;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 62;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 63;
    // The first return group mirrors the filterType 0 purchase group against PurchaseReturnEntity.
    // purchaseReturnFormatNumber is the searched number here.
    final String _tmp_19 = DateConverter.dateToString(fromDate);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_19);
    }
    _argIndex = 64;
    final String _tmp_20 = DateConverter.dateToString(toDate);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    _argIndex = 65;
    final String _tmp_21 = DateConverter.dateToString(fromDate);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 66;
    final String _tmp_22 = DateConverter.dateToString(toDate);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    _argIndex = 67;
    final String _tmp_23 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_23);
    }
    _argIndex = 68;
    final String _tmp_24 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_24 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_24);
    }
    _argIndex = 69;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 70;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 71;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 72;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 73;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 74;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 75;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 76;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 77;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 78;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 79;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 80;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 81;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 82;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 83;
    // The second return group mirrors the filterType 1 client group. It uses clientKey and the
    // same eight searchText binds, and there is no return group for filterType 6.
    final String _tmp_25 = DateConverter.dateToString(fromDate);
    if (_tmp_25 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_25);
    }
    _argIndex = 84;
    final String _tmp_26 = DateConverter.dateToString(toDate);
    if (_tmp_26 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_26);
    }
    _argIndex = 85;
    final String _tmp_27 = DateConverter.dateToString(fromDate);
    if (_tmp_27 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_27);
    }
    _argIndex = 86;
    final String _tmp_28 = DateConverter.dateToString(toDate);
    if (_tmp_28 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_28);
    }
    _argIndex = 87;
    final String _tmp_29 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_29 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_29);
    }
    _argIndex = 88;
    final String _tmp_30 = DateConverter.dateToString(nextPrevFromDate);
    if (_tmp_30 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_30);
    }
    _argIndex = 89;
    _statement.bindLong(_argIndex, enable);
    _argIndex = 90;
    _statement.bindLong(_argIndex, orgId);
    _argIndex = 91;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 92;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 93;
    _statement.bindLong(_argIndex, paymentStatus);
    _argIndex = 94;
    _statement.bindLong(_argIndex, filterType);
    _argIndex = 95;
    if (clientKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientKey);
    }
    _argIndex = 96;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 97;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 98;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 99;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 100;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 101;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 102;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 103;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 104;
    // The five sortBy binds feed the ORDER BY terms in order. 0 sorts newest first by createDate,
    // then by deviceCreateDate. 1 sorts by orgName ascending, 2 by amount descending and 4 by
    // balance descending. Unselected terms collapse to the constant 1, so any other value, 3
    // included, leaves the row order to SQLite.
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 105;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 106;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 107;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 108;
    _statement.bindLong(_argIndex, sortBy);
    _argIndex = 109;
    // offset feeds OFFSET after a fixed LIMIT of 200. Offset 0 returns rows 1 to 200 and offset
    // 200 returns rows 201 to 400, so moving one full page means stepping by 200.
    _statement.bindLong(_argIndex, offset);
    __db.d();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.e(_cursor, "uniqueKeyTransactionFKAccountKey");
      final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.e(_cursor, "uniqueKeyFKAccount");
      final int _cursorIndexOfPushFlag = CursorUtil.e(_cursor, "pushFlag");
      final int _cursorIndexOfInvoiceGenerated = CursorUtil.e(_cursor, "invoiceGenerated");
      final int _cursorIndexOfBalance = CursorUtil.e(_cursor, "balance");
      final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.e(_cursor, "uniqueKeyFKLedger");
      final int _cursorIndexOfCreateDate = CursorUtil.e(_cursor, "createDate");
      final int _cursorIndexOfServerModifiedDate = CursorUtil.e(_cursor, "serverModifiedDate");
      final int _cursorIndexOfDeviceCreateDate = CursorUtil.e(_cursor, "deviceCreateDate");
      final int _cursorIndexOfOrgId = CursorUtil.e(_cursor, "orgId");
      final int _cursorIndexOfAmount = CursorUtil.e(_cursor, "amount");
      final int _cursorIndexOfPurchaseId = CursorUtil.e(_cursor, "purchaseId");
      final int _cursorIndexOfPurchaseNo = CursorUtil.e(_cursor, "purchaseNo");
      final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.e(_cursor, "uniqueKeyPurchase");
      final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.e(_cursor, "uniqueKeyFKClient");
      final int _cursorIndexOfNotes = CursorUtil.e(_cursor, "notes");
      final int _cursorIndexOfDueDate = CursorUtil.e(_cursor, "dueDate");
      final int _cursorIndexOfDueDateFlag = CursorUtil.e(_cursor, "dueDateFlag");
      final int _cursorIndexOfUserCustomFields = CursorUtil.e(_cursor, "userCustomFields");
      final int _cursorIndexOfClientType = CursorUtil.e(_cursor, "clientType");
      final int _cursorIndexOfOrgName = CursorUtil.e(_cursor, "orgName");
      final int _cursorIndexOfEmail = CursorUtil.e(_cursor, "email");
      final int _cursorIndexOfNumber = CursorUtil.e(_cursor, "number");
      final int _cursorIndexOfAddress = CursorUtil.e(_cursor, "address");
      final int _cursorIndexOfContactPersonName = CursorUtil.e(_cursor, "contactPersonName");
      final int _cursorIndexOfIsPurchaseReturn = CursorUtil.e(_cursor, "isPurchaseReturn");
      // The capacity comes from getCount, which LIMIT keeps at 200 or fewer.
      final List<PurchaseClientEntity> _result = new ArrayList<PurchaseClientEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PurchaseClientEntity _item;
        _item = new PurchaseClientEntity();
        final String _tmpUniqueKeyTransactionFKAccountKey;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
          _tmpUniqueKeyTransactionFKAccountKey = null;
        } else {
          _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
        }
        _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
        final String _tmpUniqueKeyFKAccount;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
          _tmpUniqueKeyFKAccount = null;
        } else {
          _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
        }
        _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
        final int _tmpPushFlag;
        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
        _item.setPushFlag(_tmpPushFlag);
        final boolean _tmpInvoiceGenerated;
        final int _tmp_31;
        _tmp_31 = _cursor.getInt(_cursorIndexOfInvoiceGenerated);
        // Any nonzero value reads as true. For return rows this column carries
        // invoiceProductAvailable under the invoiceGenerated name.
        _tmpInvoiceGenerated = _tmp_31 != 0;
        _item.setInvoiceGenerated(_tmpInvoiceGenerated);
        final double _tmpBalance;
        // balance is read without an isNull check, although it is NULL whenever no
        // InvoiceBalanceView row matched.
        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
        _item.setBalance(_tmpBalance);
        final String _tmpUniqueKeyFKLedger;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
          _tmpUniqueKeyFKLedger = null;
        } else {
          _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
        }
        _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
        final Date _tmpCreateDate;
        final String _tmp_32;
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _tmp_32 = null;
        } else {
          _tmp_32 = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _tmpCreateDate = DateConverter.stringToDate(_tmp_32);
        _item.setCreateDate(_tmpCreateDate);
        final Date _tmpServerModifiedDate;
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfServerModifiedDate);
        }
        _tmpServerModifiedDate = DateConverter.stringToDate(_tmp_33);
        _item.setServerModifiedDate(_tmpServerModifiedDate);
        final Date _tmpDeviceCreateDate;
        final String _tmp_34;
        if (_cursor.isNull(_cursorIndexOfDeviceCreateDate)) {
          _tmp_34 = null;
        } else {
          _tmp_34 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
        }
        _tmpDeviceCreateDate = DateConverter.stringToDate(_tmp_34);
        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
        final long _tmpOrgId;
        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
        _item.setOrgId(_tmpOrgId);
        final double _tmpAmount;
        _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final long _tmpPurchaseId;
        _tmpPurchaseId = _cursor.getLong(_cursorIndexOfPurchaseId);
        _item.setPurchaseId(_tmpPurchaseId);
        final String _tmpPurchaseNo;
        if (_cursor.isNull(_cursorIndexOfPurchaseNo)) {
          _tmpPurchaseNo = null;
        } else {
          _tmpPurchaseNo = _cursor.getString(_cursorIndexOfPurchaseNo);
        }
        _item.setPurchaseNo(_tmpPurchaseNo);
        final String _tmpUniqueKeyPurchase;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyPurchase)) {
          _tmpUniqueKeyPurchase = null;
        } else {
          _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
        }
        _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
        final String _tmpUniqueKeyFKClient;
        if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
          _tmpUniqueKeyFKClient = null;
        } else {
          _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
        }
        _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        // Return rows put the literal '' in the dueDate and dueDateFlag positions, not NULL. So
        // for those rows the isNull check here is false, and the value still reaches stringToDate
        // and getInt.
        final Date _tmpDueDate;
        final String _tmp_35;
        if (_cursor.isNull(_cursorIndexOfDueDate)) {
          _tmp_35 = null;
        } else {
          _tmp_35 = _cursor.getString(_cursorIndexOfDueDate);
        }
        _tmpDueDate = DateConverter.stringToDate(_tmp_35);
        _item.setDueDate(_tmpDueDate);
        final int _tmpDueDateFlag;
        _tmpDueDateFlag = _cursor.getInt(_cursorIndexOfDueDateFlag);
        _item.setDueDateFlag(_tmpDueDateFlag);
        final String _tmpUserCustomFields;
        if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
          _tmpUserCustomFields = null;
        } else {
          _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
        }
        _item.setUserCustomFields(_tmpUserCustomFields);
        final int _tmpClientType;
        // clientType comes from the LEFT JOIN on ClientEntity. A row with no matching client
        // carries NULL here, and it is read without an isNull check, like the other client
        // columns' primitive reads.
        _tmpClientType = _cursor.getInt(_cursorIndexOfClientType);
        _item.setClientType(_tmpClientType);
        final String _tmpOrgName;
        if (_cursor.isNull(_cursorIndexOfOrgName)) {
          _tmpOrgName = null;
        } else {
          _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
        }
        _item.setOrgName(_tmpOrgName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpNumber;
        if (_cursor.isNull(_cursorIndexOfNumber)) {
          _tmpNumber = null;
        } else {
          _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        }
        _item.setNumber(_tmpNumber);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpContactPersonName;
        if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
          _tmpContactPersonName = null;
        } else {
          _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
        }
        _item.setContactPersonName(_tmpContactPersonName);
        final boolean _tmpIsPurchaseReturn;
        final int _tmp_36;
        _tmp_36 = _cursor.getInt(_cursorIndexOfIsPurchaseReturn);
        // isPurchaseReturn is the literal 0 or 1 written by each UNION branch, so it tells which
        // table the row came from.
        _tmpIsPurchaseReturn = _tmp_36 != 0;
        _item.setPurchaseReturn(_tmpIsPurchaseReturn);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally hands the pooled RoomSQLiteQuery
      // back even when mapping a row throws. _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
