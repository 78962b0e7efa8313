/*
 * Sets the pushFlag column of every row in each listed table to one given value, issuing one raw
 * UPDATE per table through rawQueryDao().runQuery. The statements run one after another, with no
 * WHERE clause, so every row of every listed table receives the value. This method opens no
 * transaction of its own, so a failure partway stops the remaining statements without undoing the
 * ones already run. Only android.database.SQLException is caught and printed; any other exception
 * reaches the caller.
 */
package com.cydanex.bookkeeping.utilities;

import android.database.SQLException;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;

public class UpdateTableUtils {
    /**
     * value is an int, so concatenating it always produces a plain numeric literal in the SQL
     * text. Every table named below must have a pushFlag column, or that statement fails and ends
     * the sequence.
     */
    public static void updatePushFlagOfAllTable(AccountingAppDatabase accountingAppDatabase, int value) {
        try {

            // Each call builds a new SimpleSQLiteQuery with no bind arguments and sends it through
            // the same DAO.
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE AccountsEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE AppSettingEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE BankCashTransferEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE CapitalTransactionEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE ClientEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE DeletedRecordEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE DiscountEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EmailTemplateEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EstDiscEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EstimateEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EstOrdTaxEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EstOtherChargeEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE EstProdEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE ExpensesEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE JournalEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE LedgerEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE LedgerEntryEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE LinkWithPaymentEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE ExpensesEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE OpeningBalanceEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE OrganizationEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE OtherChargeEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE OtherIncomeEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PaymentEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE ProductEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PurchaseEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PurchaseOrderEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PurchaseOrderProdEntity SET pushFlag =" + value));
            // The mapping tables are addressed by their table names as written, which lack the
            // Entity suffix most other tables have.
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PurchaseOrderPurchaseMapping SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE PurchaseReturnEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE ReconciliationEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE RoundOffEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SaleOrderEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SaleOrderProdEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SaleOrderSaleMapping SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SalesEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SalesReturnEntity SET pushFlag =" + value));

            // Settings tables are included too, so their rows get the same flag as the transaction
            // data.
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE SyncAppSettings SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE TaxTransactionEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE TermsAndConditionEntity SET pushFlag =" + value));
            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE TransactionSettingEntity SET pushFlag =" + value));

            accountingAppDatabase.rawQueryDao().runQuery(new SimpleSQLiteQuery("UPDATE WriteOffEntity SET  pushFlag=" + value));

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
