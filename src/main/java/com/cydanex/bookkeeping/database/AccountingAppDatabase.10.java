package com.cydanex.bookkeeping.database;

import X.r_2;
import Y.b_2;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import c0.g_2;
import com.cydanex.bookkeeping.utilities.Constance;
import com.cydanex.bookkeeping.utilities.Utils;
import java.util.HashSet;
import java.util.List;

/**
 * Each static field below carries one migration step, built with its from and to numbers (46 to
 * 47, and so on), and each body logs its own SQL errors rather than throwing them.
 */
public abstract class AccountingAppDatabase extends r_2 {

    // migration :- 46 to 47

    private static final b_2 migration46To47 = new b_2(46, 47) {
        @Override
        public void a(g_2 db) {

            // Pass one: for every expense with a client key, look that key up in AccountsEntity.
            // When the matching account has no uniqueKeyFKOtherTable, the expense's client key is
            // blanked and pushFlag set to 2. An expense whose key matches no account is left as
            // is.
            try (Cursor expenseCursor = db.N("SELECT * FROM ExpensesEntity")) {
                if (expenseCursor != null) {
                    while (expenseCursor.moveToNext()) {
                        String clientKey = expenseCursor.getString(expenseCursor.getColumnIndexOrThrow("uniqueKeyClientEntity"));
                        String expenseKey = expenseCursor.getString(expenseCursor.getColumnIndexOrThrow("uniqueKeyExpensesEntity"));

                        if (clientKey != null && !clientKey.equals("")) {// this row is client row

                            try(Cursor clientCursor = db.N("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = '" + clientKey + "'")) {
                                if (clientCursor != null) {
                                    while (clientCursor.moveToNext()) {
                                        String otherKey = clientCursor.getString(clientCursor.getColumnIndexOrThrow("uniqueKeyFKOtherTable"));
                                        if (otherKey == null || otherKey.equals("")){ // this is not other table row
                                            String query = "UPDATE ExpensesEntity SET uniqueKeyClientEntity = '', pushFlag = 2 WHERE uniqueKeyExpensesEntity = '" + expenseKey + "'";
                                            db.j(query);
                                        }
                                    }
                                }
                            }catch (SQLException e) {
                                // A failed lookup is logged and the loop moves on to the next
                                // expense.
                                logMigrationError(e, "FROM " + a + " TO " + b);
                            }
                        }
                    }
                }
            }catch (SQLException e) {
                // Logging here instead of returning lets the capital transaction pass below still
                // run.
                logMigrationError(e, "FROM " + a + " TO " + b);
            }

            // Pass two handles only these four transaction types. Each row is matched to its
            // second account in the same way as the expenses above.
            try(Cursor capitalCursor = db.N("SELECT * FROM CapitalTransactionEntity WHERE capitalTransactionType IN (14,15,27,28)")) {
                if (capitalCursor != null) {
                    while (capitalCursor.moveToNext()) {
                        String accountTwoKey = capitalCursor.getString(capitalCursor.getColumnIndexOrThrow("uniqueKeyAccountTwo"));
                        String capitalPaymentKey = capitalCursor.getString(capitalCursor.getColumnIndexOrThrow("uniqueKeyCapitalTransaction"));
                        int transactionType = capitalCursor.getInt(capitalCursor.getColumnIndexOrThrow("capitalTransactionType"));

                        try(Cursor accountsCursor = db.N("SELECT * FROM AccountsEntity WHERE uniqueKeyOfAccount = '" + accountTwoKey + "'")) {
                            if (accountsCursor != null) {
                                while (accountsCursor.moveToNext()) {

                                    String otherKey = accountsCursor.getString(accountsCursor.getColumnIndexOrThrow("uniqueKeyFKOtherTable"));
                                    if (otherKey == null || otherKey.equals("")) {// this is not other table row
                                        String query = "UPDATE LinkWithPaymentEntity SET uniqueKeyClientAccountEntity = '', pushFlag = 2 WHERE uniqueKeyLinkWithAccountEntity = '" + capitalPaymentKey + "'";
                                        db.j(query);

                                        // Payments are matched on otherUniqueKeyFK, not on their
                                        // own key, so every payment hanging off this capital
                                        // transaction is cleared.
                                        String paymentQuery = "UPDATE PaymentEntity SET uniqueKeyClient = '' , pushFlag = 2 WHERE otherUniqueKeyFK = '" + capitalPaymentKey + "'";
                                        db.j(paymentQuery);
                                    }else { // other key is not empty or null
                                        // When the account does have an other-table key, only
                                        // types 27 and 28 get their link type rewritten. Types 14
                                        // and 15 are left unchanged. The type number is stored as
                                        // quoted text, e.g. '27'.
                                        if (transactionType == 27 || transactionType == 28) {
                                            String linkWithUpdateQuery = "UPDATE LinkWithPaymentEntity SET transactionLinkType = '" + transactionType + "' , pushFlag = 2 WHERE uniqueKeyLinkWithAccountEntity = '" + capitalPaymentKey + "'";
                                            db.j(linkWithUpdateQuery);
                                        }
                                    }
                                }
                            }
                        }catch (SQLException e) {
                            logMigrationError(e, "FROM " + a + " TO " + b);
                        }
                    }
                }
            }catch (SQLException e) {
                logMigrationError(e, "FROM " + a + " TO " + b);
            }
        }
    };

    // migration :- 47 to 48

    private static final b_2 migration47To48 = new b_2(47, 48) {
        @Override
        public void a(g_2 db) {
            // Both views are dropped and recreated inside one try. DROP VIEW has no IF EXISTS
            // here, so if either view is absent, every later statement in this block is skipped
            // and only logged.
            try {
                // salesReturnMapping
                String deleteViewQuery = "DROP VIEW SalesReturnMappingView ";
                db.j(deleteViewQuery);

                // The subquery sums returns per sale line item. Its other columns (comment, ids)
                // come from one row of that group. The LEFT JOIN keeps sale lines that were never
                // returned; for those, the SR columns are NULL and comment is ''. Example: qty 5
                // with returns 1.25 and 0.5 gives remainingQty ROUND(5 - 1.75, 3) = 3.25. With no
                // returns, COALESCE yields 0, so remainingQty is 5.
                String salesReturnMappingViewQuery = "CREATE VIEW `SalesReturnMappingView` AS SELECT " +
                        "SE.uniqueKeySaleProduct AS uniqueSaleLineItemId, " +
                        "SE.productName, " +
                        "SE.unit, " +
                        "SE.uniqueKeyFKSale AS uniqueKeySales, " +
                        "SE.uniqueKeyFKProduct, " +
                        "coalesce(SR.comment,'') AS comment, " +
                        "SE.qty AS totalSaleProductQty, " +
                        "SR.returnProductQty, " +
                        "ROUND(SE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, " +
                        "SR.uniqueSRMappingId, " +
                        "SR.uniqueSalesReturnLineItemId, " +
                        "SR.uniqueSaleReturnId AS uniqueKeySalesReturn " +

                        "FROM SaleProductEntity AS SE " +

                        "LEFT JOIN " +

                        "(SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, " +
                        "SRM.comment, " +
                        "SRM.uniqueSRMappingId," +
                        "SRM.uniqueKeySales, " +
                        "SRM.uniqueSaleReturnId, " +
                        "SRM.uniqueSalesReturnLineItemId, " +
                        "SRM.uniqueSaleLineItemId " +
                        "FROM SalesReturnMapping AS SRM " +
                        "GROUP BY SRM.uniqueSaleLineItemId) AS SR " +
                        "ON SE.uniqueKeySaleProduct = SR.uniqueSaleLineItemId";
                db.j(salesReturnMappingViewQuery);

                // purchaseReturnMapping
                String deleteViewQuery1 = "DROP VIEW PurchaseReturnMappingView ";
                db.j(deleteViewQuery1);

                // Same shape as the sales view. PE.uniqueKeyProduct is aliased to
                // uniqueKeyFKProduct so both views expose the same column name.
                String purchaseReturnMappingViewQuery = "CREATE VIEW `PurchaseReturnMappingView` AS SELECT " +
                        "PE.uniqueKeyPurchaseProduct AS uniquePurchaseLineItemId, " +
                        "PE.productName, " +
                        "PE.unit, " +
                        "PE.uniqueKeyPurchase, " +
                        "PE.uniqueKeyProduct AS uniqueKeyFKProduct, " +
                        "coalesce(SR.comment,'') AS comment, " +
                        "PE.qty AS totalPurchaseProductQty, " +
                        "SR.returnProductQty, " +
                        "ROUND(PE.qty-coalesce(SR.returnProductQty, 0),3) AS remainingQty, " +
                        "SR.uniquePRMappingId, " +
                        "SR.uniquePurchaseReturnLineItemId, " +
                        "SR.uniquePurchaseReturnId AS uniqueKeyPurchaseReturn  " +

                        "FROM PurchaseProductEntity AS PE " +

                        "LEFT JOIN " +

                        "(SELECT SUM(CASE WHEN SRM.returnedQuantity IS NULL THEN 0 ELSE SRM.returnedQuantity END) AS returnProductQty, " +
                        "SRM.comment, " +
                        "SRM.uniquePRMappingId," +
                        "SRM.uniqueKeyPurchase, " +
                        "SRM.uniquePurchaseReturnId, " +
                        "SRM.uniquePurchaseReturnLineItemId, " +
                        "SRM.uniquePurchaseLineItemId " +
                        "FROM PurchaseReturnMapping AS SRM " +
                        "GROUP BY SRM.uniquePurchaseLineItemId) AS SR " +
                        "ON PE.uniqueKeyPurchaseProduct = SR.uniquePurchaseLineItemId";
                db.j(purchaseReturnMappingViewQuery);

            }catch (Exception ex) {
                logMigrationError(ex, "FROM " + a + " TO " + b);
            }
        }
    };

    // migration :- 48 to 49

    private static final b_2 migration48To49 = new b_2(48, 49) {
        @Override
        public void a(g_2 db) {
            // A set, so a transfer with several attachments is collected and updated once.
            HashSet<String> attachmentFkList = new HashSet<>();
            String cashBankTransferQuery = "SELECT * FROM AttachmentEntity WHERE attachmentType = " + Constance.ATTACHMENT_TYPE_CASHBANK_TRANSFER;

            try {
                Cursor cursor = db.N(cashBankTransferQuery);
                try{
                    if (cursor != null) {
                        int uniqueFKHolderIndex = cursor.getColumnIndexOrThrow("uniqueFKeyHolder");
                        String uniqueFKHolder;

                        while (cursor.moveToNext()) {
                            uniqueFKHolder = cursor.getString(uniqueFKHolderIndex);
                            // Null and empty holder keys are skipped.
                            if (Utils.isStringNotNull(uniqueFKHolder)) {
                                attachmentFkList.add(uniqueFKHolder);
                            }
                        }
                    }

                    if (!attachmentFkList.isEmpty()) {
                        // Keys are split into lists of at most 800, with one UPDATE per list.
                        List<List<String>> attachmentKeyPartition = Utils.listPartition(attachmentFkList, 800);
                        for (List<String> uniqueKeyList : attachmentKeyPartition) {
                            if(!uniqueKeyList.isEmpty()) {
                                // Builds the IN list, e.g. [k1, k2] becomes 'k1','k2'.
                                String queryKey = "'" + TextUtils.join("','", uniqueKeyList) + "'";

                                String bankCashTransferQuery = "UPDATE BankCashTransferEntity SET pushFlag = 2 WHERE uniqueKeyBankCashTransferEntity IN(" + queryKey + ")";
                                db.j(bankCashTransferQuery);
                            }
                        }
                    }

                } catch (Throwable th) {
                    // On any failure, the cursor is closed first. A failure while closing is
                    // attached as suppressed, and the original throwable is rethrown to the outer
                    // catch.
                    if (cursor != null) {
                        try{
                            cursor.close();
                        }catch (Throwable th1){
                            th.addSuppressed(th1);
                        }
                    }
                    throw th;
                }
                // The normal path closes the cursor here.
                if (cursor != null) {
                    cursor.close();
                }

            }catch (Exception ex) {
                // Only Exceptions are logged. An Error rethrown above leaves this method.
                logMigrationError(ex, "FROM " + a + " TO " + b);
            }
        }
    };

    // migration :- 49 to 50

    private static final b_2 migration49To50 = new b_2(49, 50) {
        @Override
        public void a(g_2 db) {
            String journalAttachmentQuery = "SELECT * FROM AttachmentEntity WHERE attachmentType = " + Constance.ATTACHMENT_TYPE_JOURNAL;

            try {
                Cursor attachmentCursor = db.N(journalAttachmentQuery);
                try{
                    if (attachmentCursor != null) {
                        String localUniqueKeyLedgerEntity;
                        int uniqueKeyHolderIndex = attachmentCursor.getColumnIndexOrThrow("uniqueFKeyHolder");

                        while (attachmentCursor.moveToNext()) {

                            localUniqueKeyLedgerEntity = attachmentCursor.getString(uniqueKeyHolderIndex);
                            if (Utils.isStringNotNull(localUniqueKeyLedgerEntity)) {

                                // Marks every journal row with this ledger key with pushFlag 2,
                                // then repoints the attachment at that journal's own key.
                                String journalUpdateQuery = "UPDATE JournalEntity  SET pushFlag = 2 WHERE uniqueKeyLedgerEntity = '" + localUniqueKeyLedgerEntity+ "'";
                                db.j(journalUpdateQuery);

                                // The attachment's holder changes from the ledger key to
                                // uniqueKeyJournalEntity. If no journal matches, the subquery
                                // yields NULL and the holder becomes NULL. If several match,
                                // SQLite takes the first row.
                                String updateFkHolderQuery = "UPDATE AttachmentEntity SET uniqueFKeyHolder = (SELECT JE.uniqueKeyJournalEntity FROM JournalEntity AS JE WHERE JE.uniqueKeyLedgerEntity = '" + localUniqueKeyLedgerEntity + "') WHERE uniqueFKeyHolder ='" + localUniqueKeyLedgerEntity + "'";
                                db.j(updateFkHolderQuery);
                            }
                        }
                    }

                } catch (Throwable th) {
                    if (attachmentCursor != null) {
                        try{
                            attachmentCursor.close();
                        }catch (Throwable th1){
                            th.addSuppressed(th1);
                        }
                    }
                    throw th;
                }
                if (attachmentCursor != null) {
                    attachmentCursor.close();
                }

            }catch (Exception ex) {
                logMigrationError(ex, "FROM " + a + " TO " + b);
            }
        }
    };

    // migration :- 50 to 51

    private static final b_2 migration50To51 = new b_2(50, 51) {
        @Override
        public void a(g_2 db) {
            resetPushFlags(db);
        }
    };

    // migration :- 51 to 52

    private static final b_2 migration51To52 = new b_2(51, 52) {
        @Override
        public void a(g_2 db) {
            try {
                // create receipt table

                String createReceiptTable = "CREATE TABLE IF NOT EXISTS ReceiptEntity " +
                        "(localReceiptId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "receiptNo TEXT, " +
                        "uniqueKeyReceipt TEXT, " +
                        "uniqueKeyFKClient TEXT, " +
                        "uniqueKeyFKAccount TEXT, " +
                        "uniqueKeyFKPayment TEXT, " +
                        "createDate TEXT, " +
                        "description TEXT, " +
                        "total REAL NOT NULL, " +
                        "orgId INTEGER NOT NULL, " +
                        "enabled INTEGER NOT NULL, " +
                        "pushFlag INTEGER NOT NULL, " +
                        "clientName TEXT, " +
                        "deviceCreatedDate TEXT, " +
                        "modifiedDate TEXT, " +
                        "serverUpdatedTime TEXT)";

                // IF NOT EXISTS makes this a no-op when the table is already there. total, orgId,
                // enabled and pushFlag are NOT NULL with no default, so every insert must supply
                // them.
                db.j(createReceiptTable);

            }catch (SQLException e) {
                // Logged and not rethrown, so this step returns normally even when the table could
                // not be created.
                logMigrationError(e, "FROM " + a + " TO " + b);
            }
        }
    };
}
