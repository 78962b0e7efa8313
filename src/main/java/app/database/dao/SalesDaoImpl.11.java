package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.SalesClientEntity;

import converter.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SalesDao on a Room database. Arguments are bound by position to the `?` placeholders,
 * and rows are mapped back to SalesClientEntity by column name.
 */
public final class SalesDaoImpl implements SalesDao {
    /**
     * The database every query here runs against. It is also used for Room's check that no
     * suspending transaction is open on this call.
     */
    private final RoomDatabase __db;

    /**
     * Sales and sales returns of one organization, filtered by date range, payment status and search
     * mode, sorted by the given sort type and returned in pages of 200 starting at the given offset.
     */
    @Override
    public List<SalesClientEntity> findClientsByFilter(int filter, Date dateFrom, Date dateTo, Date dateStart, int offset, int searchBy, String clientKey, String searchText, Date dueDate, int sortType, int lastStatus, long organizationKey) {
        // Sales rows (isSalesReturn 0) are joined by UNION ALL with sales-return rows
        // (isSalesReturn 1). UNION ALL pairs columns by position, and the result takes its column
        // names from the sales SELECT. So the returns SELECT must list the same 28 columns in the
        // same order, aliasing its own names (salesReturnFormatNumber, uniqueKeySalesReturn,
        // invoiceProductAvailable, orgId) onto the sales ones. Each half's WHERE is an OR of
        // branches picked by searchBy: the sales half has branches for 0, 6 and 1, the returns
        // half only for 0 and 1. So searchBy 6 yields no returns, and any other value yields no
        // rows at all. AND binds tighter than OR, so every branch repeats the date, enable,
        // organization and balance tests, which is why the same Java values are bound many times
        // below. GROUP BY keeps one row per uniqueKeySales when the joins match several rows; only
        // the sales half has it.
        final String _sql = "SELECT * FROM (SELECT SE.serverModifiedDate, SE.createDate, SE.deviceCreatedDate, SE.uniqueKeyFKLedger, SE.amount, round(SE.amount - IBV.paidAmount, 2) AS balance, SE.invoiceGenerated, SE.organizationId, SE.pushFlag, SE.salesFormatNumber, SE.uniqueKeyFKAccount, SE.uniqueKeyFKClient, SE.uniqueKeySales, SE.uniqueKeyTransactionFKAccountKey, SE.notes, SE.dueDate, SE.dueDateFlag, SE.userCustomFields, SE.poNumber, SE.poDate, CE.clientType, CE.orgName, CE.address, CE.number, CE.email, CE.contactPersonName, 0 AS isSalesReturn, SE.isFromPOSMode AS isFromPOSMode FROM SalesEntity AS SE LEFT JOIN ClientEntity AS CE ON SE.uniqueKeyFKClient == CE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SE.uniqueKeySales = IBV.uniqueInvoiceKey AND IBV.type = 1 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND  CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 6 THEN CASE WHEN SE.dueDate IS NULL AND SE.dueDate IS '' THEN 1 ELSE SE.dueDate < ? AND round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SE.createDate>= ? END AND SE.enable = ? AND SE.organizationId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN SE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SE.salesFormatNumber LIKE '%' || ? || '%' OR CE.orgName LIKE '%' || ? || '%' OR SE.amount LIKE '%' || ? || '%' OR round(SE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SE.notes LIKE '%' || ? || '%' OR SE.userCustomFields LIKE '%' || ? || '%' OR SE.poDate LIKE '%' || ? || '%' OR SE.poNumber LIKE '%' || ? || '%' END END GROUP BY SE.uniqueKeySales UNION ALL SELECT SRE.serverModifiedDate, SRE.createDate, SRE. deviceCreatedDate, SRE.uniqueKeyFKLedger,  SRE.amount,  round(SRE.amount - IBV.paidAmount, 2) AS balance,SRE.invoiceProductAvailable AS invoiceGenerated, SRE.orgId,  SRE.pushFlag, SRE.salesReturnFormatNumber AS salesFormatNumber, SRE.uniqueKeyFKAccount, SRE.uniqueKeyFKClient, SRE.uniqueKeySalesReturn AS uniqueKeySales, SRE.uniqueKeyFKSaleReturnAccountKey AS uniqueKeyTransactionFKAccountKey, SRE.notes, '' AS dueDate, 0 AS dueDateFlag,'' AS userCustomFields, '' AS poNumber, '' AS poDate, CRE.clientType, CRE.orgName, CRE.address, CRE.number, CRE.email, CRE.contactPersonName, 1 AS isSalesReturn, 0 AS isFromPOSMode FROM SalesReturnEntity AS SRE LEFT JOIN ClientEntity CRE ON SRE.uniqueKeyFKClient = CRE.uniqueKeyClient LEFT JOIN InvoiceBalanceView AS IBV ON SRE.uniqueKeySalesReturn = IBV.uniqueInvoiceKey AND IBV.type = 2 WHERE CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 0 THEN CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SRE.salesFormatNumber LIKE '%' || ? || '%' OR CRE.orgName LIKE '%' || ? || '%' OR SRE.amount LIKE '%' || ? || '%' OR round(SRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SRE.notes LIKE '%' || ? || '%' OR SRE.userCustomFields LIKE '%' || ? || '%' END END OR CASE WHEN ? IS NULL OR ? IS NULL THEN 1 ELSE SRE.createDate BETWEEN ? AND ? END AND CASE WHEN ? IS NULL THEN 1 ELSE SRE.createDate >= ? END AND SRE.enable = ? AND SRE.orgId = ? AND CASE WHEN ? IS 0 THEN 1 WHEN ? IS 2 THEN round(SRE.amount - IBV.paidAmount, 2) = 0  WHEN ? IS 3 THEN round(SRE.amount - IBV.paidAmount, 2) > 0 END AND CASE WHEN ? IS 1 THEN SRE.uniqueKeyFKClient =? AND CASE WHEN ? IS NULL OR ? IS '' THEN 1 ELSE SRE.salesFormatNumber LIKE '%' || ? || '%' OR CRE.orgName LIKE '%' || ? || '%' OR SRE.amount LIKE '%' || ? || '%' OR round(SRE.amount - IBV.paidAmount, 2) LIKE '%' || ? || '%' OR SRE.notes LIKE '%' || ? || '%' OR SRE.userCustomFields LIKE '%' || ? || '%' END END ) ORDER BY CASE WHEN ? IS 0 THEN createDate ELSE 1 END DESC,CASE WHEN ? IS 0 THEN deviceCreatedDate ELSE 1 END DESC ,CASE WHEN ? IS 1 THEN orgName ELSE 1 END ,CASE WHEN ? IS 2 THEN amount ELSE 1 END DESC,CASE WHEN ? IS 4 THEN balance ELSE 1 END DESC LIMIT 200 OFFSET ?";
        // Must equal the number of `?` in _sql. Every position from 1 to 115 is bound below, and
        // inserting a placeholder shifts all later positions.
        final int _argCount = 115;
        // Taken from Room's pool of reusable queries; it is released in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Positions 1–22 are the sales branch for searchBy 0. dateFrom and dateTo are each bound
        // twice: once for the NULL test and once for BETWEEN. If either is null, no date range is
        // applied. BETWEEN and >= compare the text from DateConverter.toText, so the range only
        // works if that text sorts in time order.
        final String _tmp = DateConverter.toText(dateFrom);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = DateConverter.toText(dateTo);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        final String _tmp_2 = DateConverter.toText(dateFrom);
        if (_tmp_2 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 4;
        final String _tmp_3 = DateConverter.toText(dateTo);
        if (_tmp_3 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_3);
        }
        // dateStart is bound twice as well. When it is null, the createDate lower bound is
        // dropped; otherwise createDate must be at or after it, in addition to any BETWEEN range.
        _argIndex = 5;
        final String _tmp_4 = DateConverter.toText(dateStart);
        if (_tmp_4 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_4);
        }
        _argIndex = 6;
        final String _tmp_5 = DateConverter.toText(dateStart);
        if (_tmp_5 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_5);
        }
        // filter is compared with the enable column of the sales row, not with a status code.
        _statement.bindLong(7, (long)filter);
        _statement.bindLong(8, organizationKey);
        // lastStatus feeds three WHEN tests. 0 applies no balance filter, 2 keeps rows whose
        // balance rounds to 0, and 3 keeps rows with a positive balance. Any other value leaves
        // the CASE without an ELSE at NULL, which drops every row. Example: amount 100.0 with
        // paidAmount 99.996 gives round(0.004, 2) = 0, so the row counts under 2. A row with no
        // InvoiceBalanceView match has a NULL balance and survives only under 0.
        _statement.bindLong(9, (long)lastStatus);
        _statement.bindLong(10, (long)lastStatus);
        _statement.bindLong(11, (long)lastStatus);
        // searchBy 0 selects this branch for all clients of the organization.
        _statement.bindLong(12, (long)searchBy);
        // Positions 13–22 all carry searchText. The first two test for NULL or '' and disable text
        // matching. The other eight are LIKE '%text%' against number, client name, amount,
        // balance, notes, custom fields, PO date and PO number. `%` or `_` in searchText act as
        // wildcards, and SQLite's LIKE ignores ASCII case.
        if (searchText == null) {
            _statement.bindNull(13);
        } else {
            _statement.bindString(13, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(14);
        } else {
            _statement.bindString(14, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(15);
        } else {
            _statement.bindString(15, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(16);
        } else {
            _statement.bindString(16, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(17);
        } else {
            _statement.bindString(17, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(18);
        } else {
            _statement.bindString(18, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(19);
        } else {
            _statement.bindString(19, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(20);
        } else {
            _statement.bindString(20, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(21);
        } else {
            _statement.bindString(21, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(22);
        } else {
            _statement.bindString(22, searchText);
        }
        // Positions 23–45 are the sales branch for searchBy 6. It repeats the date, enable,
        // organization and balance arguments in the same order as positions 1–12.
        final String _tmp_6 = DateConverter.toText(dateFrom);
        if (_tmp_6 == null) {
            _statement.bindNull(23);
        } else {
            _statement.bindString(23, _tmp_6);
        }
        final String _tmp_7 = DateConverter.toText(dateTo);
        if (_tmp_7 == null) {
            _statement.bindNull(24);
        } else {
            _statement.bindString(24, _tmp_7);
        }
        final String _tmp_8 = DateConverter.toText(dateFrom);
        if (_tmp_8 == null) {
            _statement.bindNull(25);
        } else {
            _statement.bindString(25, _tmp_8);
        }
        final String _tmp_9 = DateConverter.toText(dateTo);
        if (_tmp_9 == null) {
            _statement.bindNull(26);
        } else {
            _statement.bindString(26, _tmp_9);
        }
        final String _tmp_10 = DateConverter.toText(dateStart);
        if (_tmp_10 == null) {
            _statement.bindNull(27);
        } else {
            _statement.bindString(27, _tmp_10);
        }
        final String _tmp_11 = DateConverter.toText(dateStart);
        if (_tmp_11 == null) {
            _statement.bindNull(28);
        } else {
            _statement.bindString(28, _tmp_11);
        }
        _statement.bindLong(29, (long)filter);
        _statement.bindLong(30, organizationKey);
        _statement.bindLong(31, (long)lastStatus);
        _statement.bindLong(32, (long)lastStatus);
        _statement.bindLong(33, (long)lastStatus);
        _statement.bindLong(34, (long)searchBy);
        // Position 35 keeps sales with dueDate before this value and a positive balance. When
        // dueDate is null, the `<` test is NULL, so this branch keeps no rows.
        final String _tmp_12 = DateConverter.toText(dueDate);
        if (_tmp_12 == null) {
            _statement.bindNull(35);
        } else {
            _statement.bindString(35, _tmp_12);
        }
        // Positions 36–45 are the same NULL/'' test and eight LIKE matches as positions 13–22.
        if (searchText == null) {
            _statement.bindNull(36);
        } else {
            _statement.bindString(36, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(37);
        } else {
            _statement.bindString(37, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(38);
        } else {
            _statement.bindString(38, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(39);
        } else {
            _statement.bindString(39, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(40);
        } else {
            _statement.bindString(40, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(41);
        } else {
            _statement.bindString(41, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(42);
        } else {
            _statement.bindString(42, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(43);
        } else {
            _statement.bindString(43, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(44);
        } else {
            _statement.bindString(44, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(45);
        } else {
            _statement.bindString(45, searchText);
        }
        // Positions 46–68 are the sales branch for searchBy 1, limited to one client.
        final String _tmp_13 = DateConverter.toText(dateFrom);
        if (_tmp_13 == null) {
            _statement.bindNull(46);
        } else {
            _statement.bindString(46, _tmp_13);
        }
        final String _tmp_14 = DateConverter.toText(dateTo);
        if (_tmp_14 == null) {
            _statement.bindNull(47);
        } else {
            _statement.bindString(47, _tmp_14);
        }
        final String _tmp_15 = DateConverter.toText(dateFrom);
        if (_tmp_15 == null) {
            _statement.bindNull(48);
        } else {
            _statement.bindString(48, _tmp_15);
        }
        final String _tmp_16 = DateConverter.toText(dateTo);
        if (_tmp_16 == null) {
            _statement.bindNull(49);
        } else {
            _statement.bindString(49, _tmp_16);
        }
        final String _tmp_17 = DateConverter.toText(dateStart);
        if (_tmp_17 == null) {
            _statement.bindNull(50);
        } else {
            _statement.bindString(50, _tmp_17);
        }
        final String _tmp_18 = DateConverter.toText(dateStart);
        if (_tmp_18 == null) {
            _statement.bindNull(51);
        } else {
            _statement.bindString(51, _tmp_18);
        }
        _statement.bindLong(52, (long)filter);
        _statement.bindLong(53, organizationKey);
        _statement.bindLong(54, (long)lastStatus);
        _statement.bindLong(55, (long)lastStatus);
        _statement.bindLong(56, (long)lastStatus);
        _statement.bindLong(57, (long)searchBy);
        // Position 58 must equal the sale's uniqueKeyFKClient. A null clientKey compares as NULL,
        // so the branch returns nothing.
        if (clientKey == null) {
            _statement.bindNull(58);
        } else {
            _statement.bindString(58, clientKey);
        }
        if (searchText == null) {
            _statement.bindNull(59);
        } else {
            _statement.bindString(59, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(60);
        } else {
            _statement.bindString(60, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(61);
        } else {
            _statement.bindString(61, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(62);
        } else {
            _statement.bindString(62, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(63);
        } else {
            _statement.bindString(63, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(64);
        } else {
            _statement.bindString(64, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(65);
        } else {
            _statement.bindString(65, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(66);
        } else {
            _statement.bindString(66, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(67);
        } else {
            _statement.bindString(67, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(68);
        } else {
            _statement.bindString(68, searchText);
        }
        // Positions 69–88 are the returns branch for searchBy 0. It tests enable and orgId of
        // SalesReturnEntity and matches returns against invoice balances of a different IBV.type
        // from sales.
        final String _tmp_19 = DateConverter.toText(dateFrom);
        if (_tmp_19 == null) {
            _statement.bindNull(69);
        } else {
            _statement.bindString(69, _tmp_19);
        }
        final String _tmp_20 = DateConverter.toText(dateTo);
        if (_tmp_20 == null) {
            _statement.bindNull(70);
        } else {
            _statement.bindString(70, _tmp_20);
        }
        final String _tmp_21 = DateConverter.toText(dateFrom);
        if (_tmp_21 == null) {
            _statement.bindNull(71);
        } else {
            _statement.bindString(71, _tmp_21);
        }
        final String _tmp_22 = DateConverter.toText(dateTo);
        if (_tmp_22 == null) {
            _statement.bindNull(72);
        } else {
            _statement.bindString(72, _tmp_22);
        }
        final String _tmp_23 = DateConverter.toText(dateStart);
        if (_tmp_23 == null) {
            _statement.bindNull(73);
        } else {
            _statement.bindString(73, _tmp_23);
        }
        final String _tmp_24 = DateConverter.toText(dateStart);
        if (_tmp_24 == null) {
            _statement.bindNull(74);
        } else {
            _statement.bindString(74, _tmp_24);
        }
        _statement.bindLong(75, (long)filter);
        _statement.bindLong(76, organizationKey);
        _statement.bindLong(77, (long)lastStatus);
        _statement.bindLong(78, (long)lastStatus);
        _statement.bindLong(79, (long)lastStatus);
        _statement.bindLong(80, (long)searchBy);
        // Positions 81–88: two NULL/'' tests, then six LIKE matches. Returns have no PO fields, so
        // there are two fewer searchText copies than in the sales branches.
        if (searchText == null) {
            _statement.bindNull(81);
        } else {
            _statement.bindString(81, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(82);
        } else {
            _statement.bindString(82, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(83);
        } else {
            _statement.bindString(83, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(84);
        } else {
            _statement.bindString(84, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(85);
        } else {
            _statement.bindString(85, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(86);
        } else {
            _statement.bindString(86, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(87);
        } else {
            _statement.bindString(87, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(88);
        } else {
            _statement.bindString(88, searchText);
        }
        // Positions 89–109 are the returns branch for searchBy 1, with clientKey at 101 and the
        // same null rule as position 58.
        final String _tmp_25 = DateConverter.toText(dateFrom);
        if (_tmp_25 == null) {
            _statement.bindNull(89);
        } else {
            _statement.bindString(89, _tmp_25);
        }
        final String _tmp_26 = DateConverter.toText(dateTo);
        if (_tmp_26 == null) {
            _statement.bindNull(90);
        } else {
            _statement.bindString(90, _tmp_26);
        }
        final String _tmp_27 = DateConverter.toText(dateFrom);
        if (_tmp_27 == null) {
            _statement.bindNull(91);
        } else {
            _statement.bindString(91, _tmp_27);
        }
        final String _tmp_28 = DateConverter.toText(dateTo);
        if (_tmp_28 == null) {
            _statement.bindNull(92);
        } else {
            _statement.bindString(92, _tmp_28);
        }
        final String _tmp_29 = DateConverter.toText(dateStart);
        if (_tmp_29 == null) {
            _statement.bindNull(93);
        } else {
            _statement.bindString(93, _tmp_29);
        }
        final String _tmp_30 = DateConverter.toText(dateStart);
        if (_tmp_30 == null) {
            _statement.bindNull(94);
        } else {
            _statement.bindString(94, _tmp_30);
        }
        _statement.bindLong(95, (long)filter);
        _statement.bindLong(96, organizationKey);
        _statement.bindLong(97, (long)lastStatus);
        _statement.bindLong(98, (long)lastStatus);
        _statement.bindLong(99, (long)lastStatus);
        _statement.bindLong(100, (long)searchBy);
        if (clientKey == null) {
            _statement.bindNull(101);
        } else {
            _statement.bindString(101, clientKey);
        }
        if (searchText == null) {
            _statement.bindNull(102);
        } else {
            _statement.bindString(102, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(103);
        } else {
            _statement.bindString(103, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(104);
        } else {
            _statement.bindString(104, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(105);
        } else {
            _statement.bindString(105, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(106);
        } else {
            _statement.bindString(106, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(107);
        } else {
            _statement.bindString(107, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(108);
        } else {
            _statement.bindString(108, searchText);
        }
        if (searchText == null) {
            _statement.bindNull(109);
        } else {
            _statement.bindString(109, searchText);
        }
        // Positions 110–114 drive the ORDER BY. sortType 0 sorts newest createDate first, then
        // newest deviceCreatedDate. 1 sorts by client orgName ascending, 2 by amount descending,
        // and 4 by balance descending. For any other value every key is the constant 1, so the
        // query sets no order.
        _statement.bindLong(110, (long)sortType);
        _statement.bindLong(111, (long)sortType);
        _statement.bindLong(112, (long)sortType);
        _statement.bindLong(113, (long)sortType);
        _statement.bindLong(114, (long)sortType);
        // Rows skipped before the page of 200. Example: offset 400 returns rows 401–600 of the
        // sorted result, and a short or empty list means the end was reached.
        _statement.bindLong(115, offset);
        // Room throws here if this blocking query is called inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Runs without copying the cursor and without a cancellation signal. The cursor must be
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // These lookups throw if a column name is missing. Renaming an alias in the SQL, or
            // its order in the sales SELECT, breaks the mapping here.
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfUniqueKeyFKLedger = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKLedger");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
            final int _cursorIndexOfInvoiceGenerated = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceGenerated");
            final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationId");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfSalesFormatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "salesFormatNumber");
            final int _cursorIndexOfUniqueKeyFKAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKAccount");
            final int _cursorIndexOfUniqueKeyFKClient = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKClient");
            final int _cursorIndexOfUniqueKeySales = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySales");
            final int _cursorIndexOfUniqueKeyTransactionFKAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyTransactionFKAccountKey");
            final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
            final int _cursorIndexOfDueDateFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDateFlag");
            final int _cursorIndexOfUserCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "userCustomFields");
            final int _cursorIndexOfPoNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "poNumber");
            final int _cursorIndexOfPoDate = CursorUtil.getColumnIndexOrThrow(_cursor, "poDate");
            final int _cursorIndexOfClientType = CursorUtil.getColumnIndexOrThrow(_cursor, "clientType");
            final int _cursorIndexOfOrgName = CursorUtil.getColumnIndexOrThrow(_cursor, "orgName");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfContactPersonName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactPersonName");
            final int _cursorIndexOfIsSalesReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "isSalesReturn");
            final int _cursorIndexOfIsFromPOSMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromPOSMode");
            // Sized from the row count, which is at most 200 because of the LIMIT.
            final List<SalesClientEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SalesClientEntity _item = new SalesClientEntity();
                final String _tmpServerModifiedDate;
                if (_cursor.isNull(_cursorIndexOfServerModifiedDate)) {
                    _tmpServerModifiedDate = null;
                } else {
                    _tmpServerModifiedDate = _cursor.getString(_cursorIndexOfServerModifiedDate);
                }
                // Date columns are stored as text and turned back into Date by DateConverter. A
                // NULL column is passed on as null.
                _item.setServerModifiedDate(DateConverter.toDate(_tmpServerModifiedDate));
                final String _tmpCreateDate;
                if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                    _tmpCreateDate = null;
                } else {
                    _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
                }
                _item.setCreateDate(DateConverter.toDate(_tmpCreateDate));
                final String _tmpDeviceCreatedDate;
                if (_cursor.isNull(_cursorIndexOfDeviceCreatedDate)) {
                    _tmpDeviceCreatedDate = null;
                } else {
                    _tmpDeviceCreatedDate = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                }
                _item.setDeviceCreatedDate(DateConverter.toDate(_tmpDeviceCreatedDate));
                final String _tmpUniqueKeyFKLedger;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKLedger)) {
                    _tmpUniqueKeyFKLedger = null;
                } else {
                    _tmpUniqueKeyFKLedger = _cursor.getString(_cursorIndexOfUniqueKeyFKLedger);
                }
                _item.setUniqueKeyFKLedger(_tmpUniqueKeyFKLedger);
                // getDouble reads a NULL column as 0.0. A row with no matching balance-view entry
                // therefore gets balance 0.0, even though the SQL treated its balance as NULL when
                // filtering.
                _item.setAmount(_cursor.getDouble(_cursorIndexOfAmount));
                _item.setBalance(_cursor.getDouble(_cursorIndexOfBalance));
                // Any nonzero integer reads as true. For returns, this value comes from
                // invoiceProductAvailable.
                _item.setInvoiceGenerated(_cursor.getInt(_cursorIndexOfInvoiceGenerated) != 0);
                _item.setOrganizationId(_cursor.getLong(_cursorIndexOfOrganizationId));
                _item.setPushFlag(_cursor.getInt(_cursorIndexOfPushFlag));
                final String _tmpSalesFormatNumber;
                if (_cursor.isNull(_cursorIndexOfSalesFormatNumber)) {
                    _tmpSalesFormatNumber = null;
                } else {
                    _tmpSalesFormatNumber = _cursor.getString(_cursorIndexOfSalesFormatNumber);
                }
                _item.setSalesFormatNumber(_tmpSalesFormatNumber);
                final String _tmpUniqueKeyFKAccount;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKAccount)) {
                    _tmpUniqueKeyFKAccount = null;
                } else {
                    _tmpUniqueKeyFKAccount = _cursor.getString(_cursorIndexOfUniqueKeyFKAccount);
                }
                _item.setUniqueKeyFKAccount(_tmpUniqueKeyFKAccount);
                final String _tmpUniqueKeyFKClient;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyFKClient)) {
                    _tmpUniqueKeyFKClient = null;
                } else {
                    _tmpUniqueKeyFKClient = _cursor.getString(_cursorIndexOfUniqueKeyFKClient);
                }
                _item.setUniqueKeyFKClient(_tmpUniqueKeyFKClient);
                final String _tmpUniqueKeySales;
                if (_cursor.isNull(_cursorIndexOfUniqueKeySales)) {
                    _tmpUniqueKeySales = null;
                } else {
                    _tmpUniqueKeySales = _cursor.getString(_cursorIndexOfUniqueKeySales);
                }
                _item.setUniqueKeySales(_tmpUniqueKeySales);
                final String _tmpUniqueKeyTransactionFKAccountKey;
                if (_cursor.isNull(_cursorIndexOfUniqueKeyTransactionFKAccountKey)) {
                    _tmpUniqueKeyTransactionFKAccountKey = null;
                } else {
                    _tmpUniqueKeyTransactionFKAccountKey = _cursor.getString(_cursorIndexOfUniqueKeyTransactionFKAccountKey);
                }
                _item.setUniqueKeyTransactionFKAccountKey(_tmpUniqueKeyTransactionFKAccountKey);
                final String _tmpNotes;
                if (_cursor.isNull(_cursorIndexOfNotes)) {
                    _tmpNotes = null;
                } else {
                    _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                }
                _item.setNotes(_tmpNotes);
                final String _tmpDueDate;
                if (_cursor.isNull(_cursorIndexOfDueDate)) {
                    _tmpDueDate = null;
                } else {
                    _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
                }
                // Returns always carry '' here and in poDate, so those rows depend on how
                // DateConverter.toDate handles an empty string.
                _item.setDueDate(DateConverter.toDate(_tmpDueDate));
                _item.setDueDateFlag(_cursor.getInt(_cursorIndexOfDueDateFlag));
                final String _tmpUserCustomFields;
                if (_cursor.isNull(_cursorIndexOfUserCustomFields)) {
                    _tmpUserCustomFields = null;
                } else {
                    _tmpUserCustomFields = _cursor.getString(_cursorIndexOfUserCustomFields);
                }
                _item.setUserCustomFields(_tmpUserCustomFields);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                _item.setPoNumber(_tmpPoNumber);
                final String _tmpPoDate;
                if (_cursor.isNull(_cursorIndexOfPoDate)) {
                    _tmpPoDate = null;
                } else {
                    _tmpPoDate = _cursor.getString(_cursorIndexOfPoDate);
                }
                _item.setPoDate(DateConverter.toDate(_tmpPoDate));
                _item.setClientType(_cursor.getInt(_cursorIndexOfClientType));
                final String _tmpOrgName;
                if (_cursor.isNull(_cursorIndexOfOrgName)) {
                    _tmpOrgName = null;
                } else {
                    _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                }
                _item.setOrgName(_tmpOrgName);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _item.setNumber(_tmpNumber);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                final String _tmpContactPersonName;
                if (_cursor.isNull(_cursorIndexOfContactPersonName)) {
                    _tmpContactPersonName = null;
                } else {
                    _tmpContactPersonName = _cursor.getString(_cursorIndexOfContactPersonName);
                }
                _item.setContactPersonName(_tmpContactPersonName);
                final boolean _tmpIsSalesReturn;
                // This is the constant 0 or 1 from the SELECT, which tells sales from returns
                // after the union.
                _tmpIsSalesReturn = (_cursor.getInt(_cursorIndexOfIsSalesReturn) != 0);
                _item.setSalesReturn(_tmpIsSalesReturn);
                final boolean _tmpIsFromPOSMode;
                _tmpIsFromPOSMode = (_cursor.getInt(_cursorIndexOfIsFromPOSMode) != 0);
                _item.setFromPOSMode(_tmpIsFromPOSMode);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement happen even when a column lookup
            // throws. Releasing returns the query object to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }
}
