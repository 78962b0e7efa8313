/*
 * Room data-access code that moves references from one unique key to another across the
 * bookkeeping tables, deletes the rows left behind, and lists products and accounts whose names
 * clash within one organisation. Each single-statement writer takes one shared statement built in
 * the constructor, binds its string arguments (null becomes SQL NULL), runs it in its own
 * transaction and hands it back in a finally block. Finder methods return the parent document keys
 * or the line rows that still hold a key, and the list-based writers then set pushFlag to 2 on
 * those parents. A finder matches on the key as it stands at the call, so any lookup by an old key
 * has to run before the writer that replaces that key. The instance keeps no state besides the
 * database and its statement holders, so the order of calls is the caller's to keep.
 */
package com.cydanex.bookkeeping.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import com.cydanex.bookkeeping.database.entities.EstProdEntity;
import com.cydanex.bookkeeping.database.entities.ExpenseEntryDetailsEntity;
import com.cydanex.bookkeeping.database.entities.LinkWithPaymentEntity;
import com.cydanex.bookkeeping.database.entities.ProductEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.PurchaseProductEntity;
import com.cydanex.bookkeeping.database.entities.SaleOrderProdEntity;
import com.cydanex.bookkeeping.database.entities.SaleProductEntity;
import com.cydanex.bookkeeping.models.AccountDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AccountMergeDao on one RoomDatabase. Each SharedSQLiteStatement field holds the SQL
 * of one fixed UPDATE or DELETE and is acquired and released by exactly one method, so repeated
 * calls of that method reuse one compiled statement instead of compiling it each time. Queries
 * that return rows use pooled RoomSQLiteQuery objects instead, and the pushFlag writers that take
 * a list build their SQL on each call because the number of placeholders depends on the list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountMergeDao_Impl implements AccountMergeDao {
    // Database that every statement and query below runs on. Each writer opens its own transaction
    // on it; if the caller already holds a transaction on this database, the writer's transaction
    // nests inside it and its change becomes permanent only when the outer one commits, which lets
    // a caller group a whole merge into one unit.
    private final RoomDatabase __db;

    // Held for renameAccountEntity alone. The method acquires it and releases it around each call,
    // so a call on another thread made meanwhile gets its own freshly compiled copy instead of
    // sharing a statement mid-use.
    private final SharedSQLiteStatement __preparedStmtOfRenameAccountEntity;

    // Held for renameProductEntity alone; the ProductEntity version of the account rename, matched
    // on uniqueKeyProduct and writing pushFlag 2 in the same statement.
    private final SharedSQLiteStatement __preparedStmtOfRenameProductEntity;

    // Held for renameClientEntity alone. Unlike the two renames above it writes no pushFlag, and
    // it reaches the client row through AccountsEntity instead of taking a client key.
    private final SharedSQLiteStatement __preparedStmtOfRenameClientEntity;

    // Held for updateAllLedgerByKey alone. Ledger rows moved by it keep their pushFlag, unlike the
    // document rows that most of the other holders rewrite.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllLedgerByKey;

    // Held for updateSaleEntity alone; works on SalesEntity.uniqueKeyTransactionFKAccountKey, one
    // of three SalesEntity key columns rewritten in this class, the others being uniqueKeyFKClient
    // and uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleEntity;

    // Held for updatePurchaseEntity alone; the PurchaseEntity column with the same name as the
    // sale one, while unqiueKeyFKClient and uniqueKeyFKAccount there have holders of their own.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseEntity;

    // Held for updateExpenseEntryEntity alone. Expense detail lines get no pushFlag write from it;
    // their parent ExpensesEntity rows can be flagged with updateExpensePushFlagByUniqueKey using
    // keys from getExpenseEntityUniqueKeyByDetailsAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateExpenseEntryEntity;

    // Held for updateOtherIncomeEntity alone; rewrites uniqueKeyIncomeAccount, the income-account
    // column of OtherIncomeEntity.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOtherIncomeEntity;

    // Held for updateOtherIncomeCashBankCustomer alone. Its SQL text equals that of
    // __preparedStmtOfUpdateClientKeyInOtherIncome, but each holder caches its own compiled
    // statement.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOtherIncomeCashBankCustomer;

    // Held for updatePaymentEntityCashBank alone; same SQL text as
    // __preparedStmtOfUpdateClientKeyInPaymentOtherKey, kept in a separate holder.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentEntityCashBank;

    // Held for updatePaymentEntityCashBankTransferCR alone; it rewrites only the CR side of
    // BankCashTransferEntity, so a transfer whose DR side carries the same key also needs the DR
    // holder.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentEntityCashBankTransferCR;

    // Held for updatePaymentEntityCashBankTransferDR alone; the DR counterpart of the holder
    // above.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePaymentEntityCashBankTransferDR;

    // Held for updateCapitalTransactionAccountOne alone; same text as
    // __preparedStmtOfUpdateClientKeyInCapitalTransactionOne.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCapitalTransactionAccountOne;

    // Held for updateCapitalTransactionAccountTwo alone; same text as
    // __preparedStmtOfUpdateClientKeyInCapitalTransactionTwo.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCapitalTransactionAccountTwo;

    // Held for updateCapitalTransactionAccountThree alone; the only statement here that rewrites
    // defaultCreatedAccountUniqueKey.
    private final SharedSQLiteStatement __preparedStmtOfUpdateCapitalTransactionAccountThree;

    // Held for updateTaxEntity alone; TaxEntity rows keep their pushFlag, and the parent keys they
    // carry are what getTaxLinkedEntity returns.
    private final SharedSQLiteStatement __preparedStmtOfUpdateTaxEntity;

    // Held for deleteTaxAccountEntityByAccUniqueKey alone; a DELETE with a single placeholder.
    private final SharedSQLiteStatement __preparedStmtOfDeleteTaxAccountEntityByAccUniqueKey;

    // Held for deleteAccountEntityByAccountUniqueKey alone; the statement that removes the account
    // row itself.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAccountEntityByAccountUniqueKey;

    // Held for deleteOpeningBalanceByAccountUniqueKey alone; a DELETE with a single placeholder on
    // the account key.
    private final SharedSQLiteStatement __preparedStmtOfDeleteOpeningBalanceByAccountUniqueKey;

    // Held for deleteClientEntityByAccountUniqueKey alone; despite the field name its WHERE column
    // is uniqueKeyClient.
    private final SharedSQLiteStatement __preparedStmtOfDeleteClientEntityByAccountUniqueKey;

    // Held for updateDiscountEntity alone; no pushFlag write, and getDiscountInvoiceKey reads the
    // same column.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDiscountEntity;

    // Held for updateRoundOffEntity alone; no pushFlag write, and getRoundOffInvoiceKey reads the
    // same column.
    private final SharedSQLiteStatement __preparedStmtOfUpdateRoundOffEntity;

    // Held for updateClientKeyInSale alone; the client-key column of SalesEntity.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInSale;

    // Held for updateClientAccountKeyInSale alone; SalesEntity.uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientAccountKeyInSale;

    // Held for updateClientKeyInPurchase alone; works on PurchaseEntity.unqiueKeyFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInPurchase;

    // Held for updateClientKeyInExpense alone; ExpensesEntity.uniqueKeyClientEntity, with pushFlag
    // 2 written on the same rows.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInExpense;

    // Held for updateClientAccountKeyInPurchase alone; PurchaseEntity.uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientAccountKeyInPurchase;

    // Held for updateClientKeyInPayment alone; PaymentEntity.uniqueKeyClient, a different column
    // from the uniqueKeyFKAccount that two other holders rewrite.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInPayment;

    // Held for updateClientKeyInSaleOrder alone; SaleOrderEntity.uniqueFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInSaleOrder;

    // Held for updateClientKeyInPurchaseOrder alone; PurchaseOrderEntity.uniqueFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInPurchaseOrder;

    // Held for updateClientKeyInEstimate alone; EstimateEntity.uniqueFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInEstimate;

    // Held for updateClientKeyInCapitalTransactionOne alone; rewrites uniqueKeyAccountOne like the
    // account-side holder of that name.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInCapitalTransactionOne;

    // Held for updateClientKeyInCapitalTransactionTwo alone; rewrites uniqueKeyAccountTwo like the
    // account-side holder of that name.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInCapitalTransactionTwo;

    // Held for updateClientKeyInOtherIncome alone; rewrites OtherIncomeEntity.uniqueKeyAccountTwo.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInOtherIncome;

    // Held for updateClientAccountKeyInLinkPayment alone; its column is also the one
    // getOpeningBalanceLink filters on.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientAccountKeyInLinkPayment;

    // Held for updateClientKeyInPaymentOtherKey alone; rewrites PaymentEntity.uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInPaymentOtherKey;

    // Held for updateSaleProductEntity alone; sale lines get the new product key without a
    // pushFlag change.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleProductEntity;

    // Held for updateSaleEntityFlagByProductKey alone; its one placeholder sits inside a subquery
    // over sale lines.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleEntityFlagByProductKey;

    // Held for updatePurchaseEntityFlagByProductKey alone; its one placeholder sits inside a
    // subquery over purchase lines.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseEntityFlagByProductKey;

    // Held for updatePurchaseProductEntity alone; purchase lines name the product column
    // uniqueKeyProduct where sale lines use uniqueKeyFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseProductEntity;

    // Held for updateEstimateEntityFlagByProductKey alone; one placeholder inside a subquery over
    // estimate lines.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEstimateEntityFlagByProductKey;

    // Held for updateEstimateProductEntity alone; EstProdEntity.uniqueFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEstimateProductEntity;

    // Held for updateSaleOrdProductEntity alone; SaleOrderProdEntity.uniqueFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleOrdProductEntity;

    // Held for updateSaleReturnProductEntity alone; SaleReturnProductEntity.uniqueKeyFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSaleReturnProductEntity;

    // Held for updatePurchaseReturnProductEntity alone;
    // PurchaseReturnProductEntity.uniqueKeyFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseReturnProductEntity;

    // Held for updatePurchaseOrdProductEntity alone; PurchaseOrderProdEntity.uniqueFKProduct.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePurchaseOrdProductEntity;

    // Held for updateOtherChargesEntity alone; getSaleKeyByOtherCharges reads the same column.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOtherChargesEntity;

    // Held for updateEstOtherChargesEntity alone; getEstOrderKeyByOtherCharges reads the same
    // column.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEstOtherChargesEntity;

    // Held for updateClientKeyInSaleReturn alone; SalesReturnEntity.uniqueKeyFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInSaleReturn;

    // Held for updateClientAccountKeyInSaleReturn alone; SalesReturnEntity.uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientAccountKeyInSaleReturn;

    // Held for updateClientKeyInPurchaseReturn alone; PurchaseReturnEntity.uniqueKeyFKClient.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientKeyInPurchaseReturn;

    // Held for updateClientAccountKeyInPurchaseReturn alone;
    // PurchaseReturnEntity.uniqueKeyFKAccount.
    private final SharedSQLiteStatement __preparedStmtOfUpdateClientAccountKeyInPurchaseReturn;

    // Builds one SharedSQLiteStatement holder per writer. Each anonymous subclass only supplies
    // its SQL text through createQuery, which the holder calls when it compiles the statement on a
    // later acquire, so no SQL is compiled or run during construction and an invalid statement
    // would only show up on the first call of its method.
    public AccountMergeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfRenameAccountEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholder 1 is the new name and placeholder 2 the account key; the key column
                // is never rewritten, so a rename leaves every reference to the account by key
                // intact.
                final String _query = "UPDATE AccountsEntity SET nameOfAccount = ?, pushFlag = 2 WHERE uniqueKeyOfAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfRenameProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same shape as the account rename: new productName first, product key second, and
                // pushFlag set to 2 only on the matched row.
                final String _query = "UPDATE ProductEntity SET productName = ?, pushFlag = 2 WHERE uniqueKeyProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfRenameClientEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery turns the account key into the client key held in that account's
                // uniqueKeyFKOtherTable, then orgName is set on that client; if account K9 holds
                // C3 there, client C3 is renamed. An account with NULL in uniqueKeyFKOtherTable,
                // or no account with the key, leaves ClientEntity untouched.
                final String _query = "UPDATE ClientEntity SET orgName = ? WHERE uniqueKeyClient IN (SELECT uniqueKeyFKOtherTable FROM AccountsEntity WHERE uniqueKeyOfAccount = ?)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAllLedgerByKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only uniqueKeyAccount changes; amount and drCrType stay, so an account's credit
                // and debit totals move together with its lines.
                final String _query = "UPDATE LedgerEntryEntity SET uniqueKeyAccount =?   WHERE uniqueKeyAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Writes the new account key and pushFlag 2 on each matched sale in one statement,
                // so a sale's key never changes without its flag.
                final String _query = "UPDATE SalesEntity SET uniqueKeyTransactionFKAccountKey =?, pushFlag = 2 WHERE uniqueKeyTransactionFKAccountKey =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePurchaseEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // PurchaseEntity counterpart of the sale statement above, with the same column
                // name and the same pushFlag write.
                final String _query = "UPDATE PurchaseEntity SET uniqueKeyTransactionFKAccountKey =?, pushFlag = 2 WHERE uniqueKeyTransactionFKAccountKey =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateExpenseEntryEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Detail lines only; neither the line nor its ExpensesEntity parent gets a
                // pushFlag write from this statement.
                final String _query = "UPDATE ExpenseEntryDetailsEntity SET uniqueKeyExpensesAccountEntity =? WHERE uniqueKeyExpensesAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOtherIncomeEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on uniqueKeyIncomeAccount only; the other account column of
                // OtherIncomeEntity, uniqueKeyAccountTwo, has statements of its own.
                final String _query = "UPDATE OtherIncomeEntity SET uniqueKeyIncomeAccount =?, pushFlag = 2 WHERE uniqueKeyIncomeAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOtherIncomeCashBankCustomer = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rewrites uniqueKeyAccountTwo with pushFlag 2; the text is identical to the
                // statement in the updateClientKeyInOtherIncome holder.
                final String _query = "UPDATE OtherIncomeEntity SET uniqueKeyAccountTwo =?, pushFlag = 2 WHERE uniqueKeyAccountTwo =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePaymentEntityCashBank = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Rewrites PaymentEntity.uniqueKeyFKAccount; the client column uniqueKeyClient is
                // left to updateClientKeyInPayment.
                final String _query = "UPDATE PaymentEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePaymentEntityCashBankTransferCR = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // CR side only; a transfer row holding the key on both sides is fully repointed
                // only after this and the DR statement have both run.
                final String _query = "UPDATE BankCashTransferEntity SET uniqueKeyFKAccountKeyCR =?, pushFlag = 2 WHERE uniqueKeyFKAccountKeyCR =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePaymentEntityCashBankTransferDR = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // DR side only, otherwise the same as the CR statement.
                final String _query = "UPDATE BankCashTransferEntity SET uniqueKeyFKAccountKeyDR =?, pushFlag = 2 WHERE uniqueKeyFKAccountKeyDR =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCapitalTransactionAccountOne = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // First of three CapitalTransactionEntity key columns, each rewritten by its own
                // statement.
                final String _query = "UPDATE CapitalTransactionEntity SET uniqueKeyAccountOne =?, pushFlag = 2 WHERE uniqueKeyAccountOne =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCapitalTransactionAccountTwo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Second CapitalTransactionEntity key column, matched and rewritten independently
                // of the first.
                final String _query = "UPDATE CapitalTransactionEntity SET uniqueKeyAccountTwo =?, pushFlag = 2 WHERE uniqueKeyAccountTwo =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateCapitalTransactionAccountThree = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Third column, defaultCreatedAccountUniqueKey, matched and rewritten like the
                // other two with pushFlag 2.
                final String _query = "UPDATE CapitalTransactionEntity SET defaultCreatedAccountUniqueKey =?, pushFlag = 2 WHERE defaultCreatedAccountUniqueKey =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateTaxEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Tax rows keep their pushFlag; only the tax account they refer to changes.
                final String _query = "UPDATE TaxEntity SET uniqueKeyTaxAccountEntry =? WHERE uniqueKeyTaxAccountEntry =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteTaxAccountEntityByAccUniqueKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every TaxAccountEntity row for the key; with a NULL argument nothing
                // matches and nothing is removed.
                final String _query = "DELETE FROM TaxAccountEntity WHERE uniqueKeyAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAccountEntityByAccountUniqueKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes by account key; if several rows shared the key, all of them go.
                final String _query = "DELETE FROM AccountsEntity WHERE uniqueKeyOfAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteOpeningBalanceByAccountUniqueKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes all opening balance rows bound to the account key, however many there
                // are.
                final String _query = "DELETE FROM OpeningBalanceEntity WHERE uniqueKeyAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteClientEntityByAccountUniqueKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches the client key column, not an account key column.
                final String _query = "DELETE FROM ClientEntity WHERE uniqueKeyClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDiscountEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // DiscountEntity rows keep their pushFlag; only the account they point at changes.
                final String _query = "UPDATE DiscountEntity SET uniqueKeyAccountEntity =? WHERE uniqueKeyAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateRoundOffEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Round-off rows keep their pushFlag; only the account they point at changes.
                final String _query = "UPDATE RoundOffEntity SET uniqueKeyAccountEntity =? WHERE uniqueKeyAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInSale = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Client key in sales, with pushFlag 2 on each changed sale.
                final String _query = "UPDATE SalesEntity SET uniqueKeyFKClient =?, pushFlag = 2 WHERE uniqueKeyFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientAccountKeyInSale = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Account key of the client in sales, a column distinct from
                // uniqueKeyTransactionFKAccountKey.
                final String _query = "UPDATE SalesEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInPurchase = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // PurchaseEntity's client column, referred to by the spelling unqiueKeyFKClient,
                // with pushFlag 2 on each changed purchase.
                final String _query = "UPDATE PurchaseEntity SET unqiueKeyFKClient =?, pushFlag = 2 WHERE unqiueKeyFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInExpense = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // ExpensesEntity client column, with pushFlag 2 on each changed expense.
                final String _query = "UPDATE ExpensesEntity SET uniqueKeyClientEntity =?, pushFlag = 2 WHERE uniqueKeyClientEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientAccountKeyInPurchase = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // PurchaseEntity.uniqueKeyFKAccount, distinct from the
                // uniqueKeyTransactionFKAccountKey that updatePurchaseEntity rewrites.
                final String _query = "UPDATE PurchaseEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInPayment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // PaymentEntity.uniqueKeyClient with pushFlag 2.
                final String _query = "UPDATE PaymentEntity SET uniqueKeyClient =?, pushFlag = 2 WHERE uniqueKeyClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInSaleOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale order client column with pushFlag 2; the space before the comma has no
                // effect on the SQL.
                final String _query = "UPDATE SaleOrderEntity SET uniqueFKClient =? , pushFlag = 2 WHERE uniqueFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInPurchaseOrder = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase order client column with pushFlag 2.
                final String _query = "UPDATE PurchaseOrderEntity SET uniqueFKClient =? , pushFlag = 2 WHERE uniqueFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInEstimate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Estimate client column with pushFlag 2.
                final String _query = "UPDATE EstimateEntity SET uniqueFKClient =?, pushFlag = 2 WHERE uniqueFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInCapitalTransactionOne = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the first capital transaction statement.
                final String _query = "UPDATE CapitalTransactionEntity SET uniqueKeyAccountOne =?, pushFlag = 2 WHERE uniqueKeyAccountOne =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInCapitalTransactionTwo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the second capital transaction statement.
                final String _query = "UPDATE CapitalTransactionEntity SET uniqueKeyAccountTwo =?, pushFlag = 2 WHERE uniqueKeyAccountTwo =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInOtherIncome = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the updateOtherIncomeCashBankCustomer statement.
                final String _query = "UPDATE OtherIncomeEntity SET uniqueKeyAccountTwo =?, pushFlag = 2 WHERE uniqueKeyAccountTwo =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientAccountKeyInLinkPayment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LinkWithPaymentEntity rows get the new client account key and pushFlag 2; from
                // then on getOpeningBalanceLink finds them only under the new key.
                final String _query = "UPDATE LinkWithPaymentEntity SET uniqueKeyClientAccountEntity =?, pushFlag = 2 WHERE uniqueKeyClientAccountEntity =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInPaymentOtherKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same text as the updatePaymentEntityCashBank statement.
                final String _query = "UPDATE PaymentEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale lines are repointed without a pushFlag write; the owning SalesEntity rows
                // can be flagged with updateSaleEntityFlagByProductKey or
                // updateSalePushFlagByUniqueKey.
                final String _query = "UPDATE SaleProductEntity SET uniqueKeyFKProduct =? WHERE uniqueKeyFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleEntityFlagByProductKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IN only tests membership, so the GROUP BY inside just drops repeated sale keys
                // and does not change which sales are flagged; a product on three lines of sale S1
                // still updates S1 as one row.
                final String _query = "UPDATE SalesEntity SET pushFlag = 2 WHERE uniqueKeySales IN (SELECT SPE.uniqueKeyFKSale FROM SaleProductEntity AS SPE WHERE SPE.uniqueKeyFKProduct = ? GROUP BY SPE.uniqueKeyFKSale)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePurchaseEntityFlagByProductKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase lines use uniqueKeyProduct and uniqueKeyPurchase, not the FK-prefixed
                // names of sale lines.
                final String _query = "UPDATE PurchaseEntity SET pushFlag = 2 WHERE uniqueKeyPurchase IN (SELECT PPE.uniqueKeyPurchase FROM PurchaseProductEntity AS PPE WHERE PPE.uniqueKeyProduct =? GROUP BY PPE.uniqueKeyPurchase)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePurchaseProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase lines are repointed without a pushFlag write.
                final String _query = "UPDATE PurchaseProductEntity SET uniqueKeyProduct =? WHERE uniqueKeyProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEstimateEntityFlagByProductKey = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Estimate lines link through uniqueFKEstimate to EstimateEntity.uniqueEstimateId;
                // the extra space after SET has no effect.
                final String _query = "UPDATE EstimateEntity SET  pushFlag = 2 WHERE uniqueEstimateId IN (SELECT EP.uniqueFKEstimate FROM EstProdEntity AS EP WHERE EP.uniqueFKProduct =? GROUP BY EP.uniqueFKEstimate)";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEstimateProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Estimate lines are repointed without a pushFlag write.
                final String _query = "UPDATE EstProdEntity SET uniqueFKProduct =? WHERE uniqueFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleOrdProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale order lines are repointed without a pushFlag write; their orders can be
                // flagged with updateSaleOrderPushFlagByUniqueKey.
                final String _query = "UPDATE SaleOrderProdEntity SET uniqueFKProduct =? WHERE uniqueFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSaleReturnProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale return lines are repointed without a pushFlag write; the returns can be
                // flagged with updateSaleReturnPushFlagByUniqueKey.
                final String _query = "UPDATE SaleReturnProductEntity SET uniqueKeyFKProduct =? WHERE uniqueKeyFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePurchaseReturnProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase return lines are repointed without a pushFlag write; the returns can be
                // flagged with updatePurchaseReturnPushFlagByUniqueKey.
                final String _query = "UPDATE PurchaseReturnProductEntity SET uniqueKeyFKProduct =? WHERE uniqueKeyFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePurchaseOrdProductEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase order lines are repointed without a pushFlag write; the orders can be
                // flagged with updatePurchaseOrderPushFlagByUniqueKey.
                final String _query = "UPDATE PurchaseOrderProdEntity SET uniqueFKProduct =? WHERE uniqueFKProduct =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOtherChargesEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Other charge rows get the new account key without a pushFlag write.
                final String _query = "UPDATE OtherChargeEntity SET uniqueKeyOtherChargeAccountEntry =? WHERE uniqueKeyOtherChargeAccountEntry =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEstOtherChargesEntity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Estimate other charges, keyed by uniqueFKOtherChargeAccountEntry, repointed
                // without a pushFlag write.
                final String _query = "UPDATE EstOtherChargeEntity SET uniqueFKOtherChargeAccountEntry =? WHERE uniqueFKOtherChargeAccountEntry =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInSaleReturn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale return client column with pushFlag 2.
                final String _query = "UPDATE SalesReturnEntity SET uniqueKeyFKClient =?, pushFlag = 2 WHERE uniqueKeyFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientAccountKeyInSaleReturn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sale return account column with pushFlag 2.
                final String _query = "UPDATE SalesReturnEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientKeyInPurchaseReturn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase return client column with pushFlag 2.
                final String _query = "UPDATE PurchaseReturnEntity SET uniqueKeyFKClient =?, pushFlag = 2 WHERE uniqueKeyFKClient =?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateClientAccountKeyInPurchaseReturn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Purchase return account column with pushFlag 2.
                final String _query = "UPDATE PurchaseReturnEntity SET uniqueKeyFKAccount =?, pushFlag = 2 WHERE uniqueKeyFKAccount =?";
                return _query;
            }
        };
    }

    // Renames one account in place. The arguments are bound in the reverse of their order in the
    // signature: mergeName fills the nameOfAccount placeholder and originalName the
    // uniqueKeyOfAccount one, so renameAccountEntity("K9", "Cash") gives the account keyed K9 the
    // name Cash and pushFlag 2. A null mergeName writes NULL as the name; a null originalName
    // matches no row, because a comparison with NULL is never true in SQL.
    @Override
    public void renameAccountEntity(String originalName, String mergeName) {
        // Room's check that this blocking call is not made from inside a suspending transaction;
        // it throws if it is.
        __db.assertNotSuspendingTransaction();
        // Gives back the holder's cached statement if no other caller has it, otherwise a newly
        // compiled one; either way it has to go back through release, which the finally block
        // does.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameAccountEntity.acquire();
        // Placeholder 1 is the SET value, so mergeName is bound first even though it is the
        // method's second parameter.
        int _argIndex = 1;
        // Null needs bindNull because the framework's bindString rejects a null value.
        if (mergeName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mergeName);
        }
        // Placeholder 2 is the WHERE key; originalName is compared with uniqueKeyOfAccount, so it
        // carries the account's unique key and not its current name.
        _argIndex = 2;
        if (originalName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, originalName);
        }
        // Runs the update in its own transaction; if the caller already opened one on __db, this
        // nests inside it and commits only with the outer one.
        __db.beginTransaction();
        try {
            // Returns the number of changed rows, which is dropped here; zero matches is not
            // treated as an error.
            _stmt.executeUpdateDelete();
            // Marks success only after the update returned; if it threw, endTransaction below
            // rolls the change back and the exception continues to the caller.
            __db.setTransactionSuccessful();
        } finally {
            // Ends the transaction before the statement is handed back, whether or not the update
            // threw.
            __db.endTransaction();
            // Unlocks the cached statement so the next call reuses the compiled SQL; without it
            // the holder would stay locked and each later call would compile a new statement.
            __preparedStmtOfRenameAccountEntity.release(_stmt);
        }
    }

    // Renames one product by its unique key, with the same reversed binding as
    // renameAccountEntity: renameProductEntity("P5", "Pen") sets productName Pen and pushFlag 2 on
    // the product keyed P5. Because getConflictedProducts compares names ignoring case, renaming
    // one of two clashing products to a distinct name drops both from that list at its next
    // refresh.
    @Override
    public void renameProductEntity(String originalName, String mergeName) {
        __db.assertNotSuspendingTransaction();
        // Statement from the product rename holder; released in the finally block after the
        // update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameProductEntity.acquire();
        int _argIndex = 1;
        // mergeName is the value written, so it takes placeholder 1.
        if (mergeName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mergeName);
        }
        _argIndex = 2;
        // originalName is matched against uniqueKeyProduct, so it carries the product key.
        if (originalName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, originalName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRenameProductEntity.release(_stmt);
        }
    }

    // Renames the client linked to an account. originalName is the account key and mergeName the
    // new orgName, as in the other renames; the client row is found only through AccountsEntity,
    // so this has to run while the account row still exists, before
    // deleteAccountEntityByAccountUniqueKey removes it. No pushFlag is written on ClientEntity.
    @Override
    public void renameClientEntity(String originalName, String mergeName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRenameClientEntity.acquire();
        int _argIndex = 1;
        if (mergeName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, mergeName);
        }
        _argIndex = 2;
        // originalName goes into the subquery's uniqueKeyOfAccount test, not into a ClientEntity
        // column.
        if (originalName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, originalName);
        }
        // A single statement, so the subquery and the update see the same AccountsEntity state.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRenameClientEntity.release(_stmt);
        }
    }

    // Moves ledger lines: LedgerEntryEntity rows on oldUniqueKey are given initialUniqueKey, with
    // pushFlag left as it was. Afterwards the per-account totals in getConflictedAccounts count
    // them under the new key; lines of 100 at drCrType 2 and 40 at drCrType 1 moved from B7 to A1
    // add 100 to A1's creditAmount and 40 to its debitAmount, and B7 shows neither.
    @Override
    public void updateAllLedgerByKey(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllLedgerByKey.acquire();
        int _argIndex = 1;
        // initialUniqueKey is the key written; a null here would set uniqueKeyAccount to NULL on
        // every matched line.
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        // The move runs alone in its transaction; if it must succeed or fail together with the
        // document updates, the caller has to wrap them all in an outer transaction on the same
        // database.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateAllLedgerByKey.release(_stmt);
        }
    }

    // Repoints sales from the account key oldUniqueKey to initialUniqueKey: initialUniqueKey fills
    // the SET placeholder and oldUniqueKey the WHERE one. With ("A1", "B7") every SalesEntity row
    // whose uniqueKeyTransactionFKAccountKey is B7 ends up with A1 and pushFlag 2, while rows
    // already on A1 are left alone. A null oldUniqueKey changes nothing; a null initialUniqueKey
    // would write NULL into the column of every matched row.
    @Override
    public void updateSaleEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        // oldUniqueKey selects the rows; once they are moved, a second call with the same pair
        // finds none.
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSaleEntity.release(_stmt);
        }
    }

    // Purchase version of updateSaleEntity: PurchaseEntity rows whose
    // uniqueKeyTransactionFKAccountKey equals oldUniqueKey receive initialUniqueKey and pushFlag
    // 2. Calling it twice with the same pair does nothing more the second time, since no row holds
    // oldUniqueKey then; swapping the two arguments would move the rows back the other way.
    @Override
    public void updatePurchaseEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePurchaseEntity.release(_stmt);
        }
    }

    // Moves expense detail lines from account oldUniqueKey to initialUniqueKey without flagging
    // anything. To find the parent expenses, getExpenseEntityUniqueKeyByDetailsAccount has to be
    // called with oldUniqueKey before this method, because afterwards the old key matches no line;
    // lines of expenses E1 and E2 on B7 give [E1, E2] only while they still read B7.
    @Override
    public void updateExpenseEntryEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExpenseEntryEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateExpenseEntryEntity.release(_stmt);
        }
    }

    // Moves other-income rows whose income account is oldUniqueKey to initialUniqueKey and sets
    // their pushFlag to 2. Rows that hold oldUniqueKey in uniqueKeyAccountTwo instead are not
    // touched here; updateOtherIncomeCashBankCustomer covers that column.
    @Override
    public void updateOtherIncomeEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOtherIncomeEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOtherIncomeEntity.release(_stmt);
        }
    }

    // Moves OtherIncomeEntity.uniqueKeyAccountTwo from oldUniqueKey to initialUniqueKey with
    // pushFlag 2. The statement text equals that of updateClientKeyInOtherIncome, so after either
    // one runs with a pair, the other finds nothing left to change for that pair.
    @Override
    public void updateOtherIncomeCashBankCustomer(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOtherIncomeCashBankCustomer.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOtherIncomeCashBankCustomer.release(_stmt);
        }
    }

    // Repoints PaymentEntity.uniqueKeyFKAccount from oldUniqueKey to initialUniqueKey with
    // pushFlag 2, the same change updateClientKeyInPaymentOtherKey makes. The payment's client
    // column uniqueKeyClient is left to updateClientKeyInPayment.
    @Override
    public void updatePaymentEntityCashBank(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentEntityCashBank.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePaymentEntityCashBank.release(_stmt);
        }
    }

    // Repoints the CR account of bank and cash transfers. With ("A1", "B7") a transfer with CR B7
    // and DR C2 becomes CR A1, DR C2 and its pushFlag becomes 2; rows where B7 sits on the DR side
    // stay as they are until updatePaymentEntityCashBankTransferDR runs.
    @Override
    public void updatePaymentEntityCashBankTransferCR(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentEntityCashBankTransferCR.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePaymentEntityCashBankTransferCR.release(_stmt);
        }
    }

    // DR counterpart of the CR update. After both run with ("A1", "B7"), a transfer that had B7 on
    // both sides has A1 on both sides; run alone, only the DR side changes.
    @Override
    public void updatePaymentEntityCashBankTransferDR(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePaymentEntityCashBankTransferDR.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePaymentEntityCashBankTransferDR.release(_stmt);
        }
    }

    // Repoints CapitalTransactionEntity.uniqueKeyAccountOne from oldUniqueKey to initialUniqueKey
    // with pushFlag 2. The other key columns of the same rows are handled by
    // updateCapitalTransactionAccountTwo and updateCapitalTransactionAccountThree, so a row
    // holding the old key in more than one column is only fully moved after each of those calls.
    @Override
    public void updateCapitalTransactionAccountOne(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapitalTransactionAccountOne.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCapitalTransactionAccountOne.release(_stmt);
        }
    }

    // Second-column counterpart: uniqueKeyAccountTwo moves from oldUniqueKey to initialUniqueKey,
    // with pushFlag set to 2 on the rows changed; rows already at 2 simply stay at 2.
    @Override
    public void updateCapitalTransactionAccountTwo(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapitalTransactionAccountTwo.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCapitalTransactionAccountTwo.release(_stmt);
        }
    }

    // Third-column counterpart for defaultCreatedAccountUniqueKey, with the same binding order:
    // initialUniqueKey written, oldUniqueKey matched, pushFlag 2 on each changed row.
    @Override
    public void updateCapitalTransactionAccountThree(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCapitalTransactionAccountThree.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateCapitalTransactionAccountThree.release(_stmt);
        }
    }

    // Moves TaxEntity rows from tax account oldUniqueKey to initialUniqueKey, with no pushFlag
    // write. Their parents, read with getTaxLinkedEntity(oldUniqueKey), can only be gathered
    // before this call, since that lookup filters on the same column this method rewrites.
    @Override
    public void updateTaxEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTaxEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateTaxEntity.release(_stmt);
        }
    }

    // Deletes the TaxAccountEntity rows tied to the account oldUniqueKey. getConflictedAccounts
    // fills taxType, isTaxCredit and isUnclaimedTax from these rows, so an account left without
    // one reports 0, false and false there.
    @Override
    public void deleteTaxAccountEntityByAccUniqueKey(String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaxAccountEntityByAccUniqueKey.acquire();
        // Only one placeholder, so there is no second binding step as in the update methods.
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteTaxAccountEntityByAccUniqueKey.release(_stmt);
        }
    }

    // Deletes every AccountsEntity row with this uniqueKeyOfAccount; a null key matches none.
    // Anything that still has to be read from the account row, such as its uniqueKeyFKOtherTable
    // for renameClientEntity or deleteClientEntityByAccountUniqueKey, has to be read before this,
    // since afterwards the row is gone.
    @Override
    public void deleteAccountEntityByAccountUniqueKey(String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountEntityByAccountUniqueKey.acquire();
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        // The delete commits on its own unless the caller holds an outer transaction, in which
        // case it is undone if that outer transaction fails.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAccountEntityByAccountUniqueKey.release(_stmt);
        }
    }

    // Deletes the opening balance rows of account oldUniqueKey. Nothing in this class copies the
    // opening balance to another account, so the amount is gone once this runs;
    // getConflictedAccounts reports openingBalance 0 for any account left without such a row.
    @Override
    public void deleteOpeningBalanceByAccountUniqueKey(String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOpeningBalanceByAccountUniqueKey.acquire();
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteOpeningBalanceByAccountUniqueKey.release(_stmt);
        }
    }

    // Deletes the ClientEntity row whose uniqueKeyClient equals the argument. Despite the
    // parameter and method names, the value is compared with the client key, so the caller passes
    // a client key, such as the uniqueKeyFKOtherTable an account holds; an account key would match
    // no client unless the two keys happened to be equal.
    @Override
    public void deleteClientEntityByAccountUniqueKey(String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClientEntityByAccountUniqueKey.acquire();
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteClientEntityByAccountUniqueKey.release(_stmt);
        }
    }

    // Moves DiscountEntity rows from account oldUniqueKey to initialUniqueKey without any pushFlag
    // write. getDiscountInvoiceKey(oldUniqueKey) returns one entry per row this will move, so
    // calling it first tells how many change; after this call it returns an empty list.
    @Override
    public void updateDiscountEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDiscountEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDiscountEntity.release(_stmt);
        }
    }

    // Moves RoundOffEntity rows from account oldUniqueKey to initialUniqueKey without any pushFlag
    // write; getRoundOffInvoiceKey(oldUniqueKey) gives one entry per row that will move, and an
    // empty list after this call.
    @Override
    public void updateRoundOffEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRoundOffEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateRoundOffEntity.release(_stmt);
        }
    }

    // Moves sales from client oldUniqueKey to initialUniqueKey and sets pushFlag 2 on each. The
    // client's account column on the same sales is moved separately by
    // updateClientAccountKeyInSale, so a sale keeps its old uniqueKeyFKAccount until that method
    // runs.
    @Override
    public void updateClientKeyInSale(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInSale.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInSale.release(_stmt);
        }
    }

    // Moves SalesEntity.uniqueKeyFKAccount from oldUniqueKey to initialUniqueKey with pushFlag 2.
    // This column is separate from uniqueKeyTransactionFKAccountKey, which updateSaleEntity
    // handles; a sale holding B7 in both keeps one of them until both methods have run.
    @Override
    public void updateClientAccountKeyInSale(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientAccountKeyInSale.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientAccountKeyInSale.release(_stmt);
        }
    }

    // Moves purchases from client oldUniqueKey to initialUniqueKey through the unqiueKeyFKClient
    // column, setting pushFlag 2 on each changed purchase.
    @Override
    public void updateClientKeyInPurchase(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInPurchase.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInPurchase.release(_stmt);
        }
    }

    // Moves ExpensesEntity.uniqueKeyClientEntity from oldUniqueKey to initialUniqueKey with
    // pushFlag 2. The expense detail lines are not touched; their account column is handled by
    // updateExpenseEntryEntity.
    @Override
    public void updateClientKeyInExpense(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInExpense.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInExpense.release(_stmt);
        }
    }

    // Moves PurchaseEntity.uniqueKeyFKAccount from oldUniqueKey to initialUniqueKey with pushFlag
    // 2, independently of the client column and of uniqueKeyTransactionFKAccountKey.
    @Override
    public void updateClientAccountKeyInPurchase(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientAccountKeyInPurchase.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientAccountKeyInPurchase.release(_stmt);
        }
    }

    // Moves PaymentEntity.uniqueKeyClient from oldUniqueKey to initialUniqueKey with pushFlag 2;
    // the payment's uniqueKeyFKAccount is left to updatePaymentEntityCashBank or
    // updateClientKeyInPaymentOtherKey.
    @Override
    public void updateClientKeyInPayment(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInPayment.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInPayment.release(_stmt);
        }
    }

    // Moves sale orders from client oldUniqueKey to initialUniqueKey with pushFlag 2. The lines of
    // those orders carry no client key, so they need no change here.
    @Override
    public void updateClientKeyInSaleOrder(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInSaleOrder.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInSaleOrder.release(_stmt);
        }
    }

    // Moves purchase orders from client oldUniqueKey to initialUniqueKey, flagging each with
    // pushFlag 2.
    @Override
    public void updateClientKeyInPurchaseOrder(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInPurchaseOrder.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInPurchaseOrder.release(_stmt);
        }
    }

    // Moves estimates from client oldUniqueKey to initialUniqueKey, flagging each with pushFlag 2.
    @Override
    public void updateClientKeyInEstimate(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInEstimate.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInEstimate.release(_stmt);
        }
    }

    // Runs the same SQL as updateCapitalTransactionAccountOne through its own holder; once either
    // has run with a pair, the other finds no row left on oldUniqueKey in uniqueKeyAccountOne.
    @Override
    public void updateClientKeyInCapitalTransactionOne(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInCapitalTransactionOne.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInCapitalTransactionOne.release(_stmt);
        }
    }

    // Runs the same SQL as updateCapitalTransactionAccountTwo through its own holder; for a given
    // pair only the first of the two calls changes rows.
    @Override
    public void updateClientKeyInCapitalTransactionTwo(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInCapitalTransactionTwo.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInCapitalTransactionTwo.release(_stmt);
        }
    }

    // Runs the same SQL as updateOtherIncomeCashBankCustomer through its own holder, moving
    // uniqueKeyAccountTwo and setting pushFlag 2 on the rows changed.
    @Override
    public void updateClientKeyInOtherIncome(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInOtherIncome.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInOtherIncome.release(_stmt);
        }
    }

    // Moves payment links from client account oldUniqueKey to initialUniqueKey with pushFlag 2.
    // Links of linkType 1 or 2 are what getOpeningBalanceLink returns, so reading them by the old
    // key has to come before this call.
    @Override
    public void updateClientAccountKeyInLinkPayment(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientAccountKeyInLinkPayment.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientAccountKeyInLinkPayment.release(_stmt);
        }
    }

    // Runs the same SQL as updatePaymentEntityCashBank through its own holder, moving
    // PaymentEntity.uniqueKeyFKAccount with pushFlag 2.
    @Override
    public void updateClientKeyInPaymentOtherKey(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInPaymentOtherKey.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInPaymentOtherKey.release(_stmt);
        }
    }

    // Repoints sale lines from product oldUniqueKey to initialUniqueKey without touching any
    // pushFlag. The sale keys to flag come from getSaleUniqueKeyByProduct(oldUniqueKey) before
    // this call, or from updateSaleEntityFlagByProductKey(initialUniqueKey) after it, since then
    // the lines carry the new key.
    @Override
    public void updateSaleProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSaleProductEntity.release(_stmt);
        }
    }

    // Sets pushFlag 2 on each sale with at least one line for product initialUniqueKey. With lines
    // (S1,P5), (S1,P5), (S2,P5) and (S3,P6), the key P5 flags S1 and S2 and leaves S3. It reads
    // uniqueKeyFKProduct as it is at the call, so with the old key it has to precede
    // updateSaleProductEntity, and with the new key it also flags sales that already used that
    // product.
    @Override
    public void updateSaleEntityFlagByProductKey(String initialUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleEntityFlagByProductKey.acquire();
        // The single argument feeds the subquery's product filter; a null key gives an empty
        // subquery and no sale is flagged.
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSaleEntityFlagByProductKey.release(_stmt);
        }
    }

    // Sets pushFlag 2 on each purchase with at least one PurchaseProductEntity line for product
    // initialUniqueKey, matched through uniqueKeyPurchase. The same timing holds as for sales: an
    // old key works only before updatePurchaseProductEntity, a new key only after it.
    @Override
    public void updatePurchaseEntityFlagByProductKey(String initialUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseEntityFlagByProductKey.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePurchaseEntityFlagByProductKey.release(_stmt);
        }
    }

    // Repoints purchase lines from product oldUniqueKey to initialUniqueKey with no pushFlag
    // write; the owning purchases can be flagged by key with updatePurchasePushFlagByUniqueKey or
    // through updatePurchaseEntityFlagByProductKey.
    @Override
    public void updatePurchaseProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePurchaseProductEntity.release(_stmt);
        }
    }

    // Sets pushFlag 2 on each estimate whose EstProdEntity lines use product initialUniqueKey,
    // matched through uniqueFKEstimate to uniqueEstimateId; a null key flags nothing.
    @Override
    public void updateEstimateEntityFlagByProductKey(String initialUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEstimateEntityFlagByProductKey.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEstimateEntityFlagByProductKey.release(_stmt);
        }
    }

    // Repoints estimate lines from product oldUniqueKey to initialUniqueKey without a pushFlag
    // write; getEstimateUniqueKeyByProduct(oldUniqueKey) gives the estimates involved only if
    // called before this.
    @Override
    public void updateEstimateProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEstimateProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEstimateProductEntity.release(_stmt);
        }
    }

    // Repoints sale order lines from product oldUniqueKey to initialUniqueKey without a pushFlag
    // write; getSaleOrderUniqueKeyByOrderProduct(oldUniqueKey) gives the orders involved only if
    // called before this.
    @Override
    public void updateSaleOrdProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleOrdProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSaleOrdProductEntity.release(_stmt);
        }
    }

    // Repoints sale return lines from product oldUniqueKey to initialUniqueKey without a pushFlag
    // write; getSaleReturnUniqueKeyByReturnProduct(oldUniqueKey) gives the returns involved only
    // if called before this.
    @Override
    public void updateSaleReturnProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleReturnProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateSaleReturnProductEntity.release(_stmt);
        }
    }

    // Repoints purchase return lines from product oldUniqueKey to initialUniqueKey without a
    // pushFlag write; getPurchaseReturnUniqueKeyByReturnProduct(oldUniqueKey) gives the returns
    // involved only if called before this.
    @Override
    public void updatePurchaseReturnProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseReturnProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePurchaseReturnProductEntity.release(_stmt);
        }
    }

    // Repoints purchase order lines from product oldUniqueKey to initialUniqueKey without a
    // pushFlag write; getPurchaseOrderUniqueKeyByOrderProduct(oldUniqueKey) gives the orders
    // involved only if called before this.
    @Override
    public void updatePurchaseOrdProductEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchaseOrdProductEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePurchaseOrdProductEntity.release(_stmt);
        }
    }

    // Moves OtherChargeEntity rows from charge account oldUniqueKey to initialUniqueKey without a
    // pushFlag write; getSaleKeyByOtherCharges(oldUniqueKey) lists their parent keys only while
    // the rows still hold the old key.
    @Override
    public void updateOtherChargesEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOtherChargesEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateOtherChargesEntity.release(_stmt);
        }
    }

    // Moves EstOtherChargeEntity rows from charge account oldUniqueKey to initialUniqueKey without
    // a pushFlag write; getEstOrderKeyByOtherCharges(oldUniqueKey) lists their estimates only
    // before this call.
    @Override
    public void updateEstOtherChargesEntity(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEstOtherChargesEntity.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEstOtherChargesEntity.release(_stmt);
        }
    }

    // Moves sale returns from client oldUniqueKey to initialUniqueKey with pushFlag 2; their
    // uniqueKeyFKAccount is moved separately by updateClientAccountKeyInSaleReturn.
    @Override
    public void updateClientKeyInSaleReturn(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInSaleReturn.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInSaleReturn.release(_stmt);
        }
    }

    // Moves SalesReturnEntity.uniqueKeyFKAccount from oldUniqueKey to initialUniqueKey with
    // pushFlag 2, independently of the client column.
    @Override
    public void updateClientAccountKeyInSaleReturn(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientAccountKeyInSaleReturn.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientAccountKeyInSaleReturn.release(_stmt);
        }
    }

    // Moves purchase returns from client oldUniqueKey to initialUniqueKey with pushFlag 2; their
    // uniqueKeyFKAccount is moved separately by updateClientAccountKeyInPurchaseReturn.
    @Override
    public void updateClientKeyInPurchaseReturn(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientKeyInPurchaseReturn.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientKeyInPurchaseReturn.release(_stmt);
        }
    }

    // Moves PurchaseReturnEntity.uniqueKeyFKAccount from oldUniqueKey to initialUniqueKey with
    // pushFlag 2, independently of the client column.
    @Override
    public void updateClientAccountKeyInPurchaseReturn(String initialUniqueKey, String oldUniqueKey) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClientAccountKeyInPurchaseReturn.acquire();
        int _argIndex = 1;
        if (initialUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, initialUniqueKey);
        }
        _argIndex = 2;
        if (oldUniqueKey == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, oldUniqueKey);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateClientAccountKeyInPurchaseReturn.release(_stmt);
        }
    }

    // Live list of products in organisation orgId whose names clash when letter case is ignored.
    // The subquery groups that organisation's products by name under NOCASE and keeps names
    // counted more than once; the outer filter then keeps every product whose name equals one of
    // those, again ignoring case. With Pen, PEN and Ink in org 5, the group pen counts 2, so Pen
    // and PEN are returned and Ink is not. There is no ORDER BY, so row order is whatever SQLite
    // produces.
    @Override
    public LiveData<List<ProductEntity>> getConflictedProducts(long orgId) {
        final String _sql = "SELECT * FROM ProductEntity WHERE orgId =? AND productName COLLATE NOCASE IN (SELECT productName FROM ProductEntity WHERE orgId = ? GROUP BY productName COLLATE NOCASE HAVING Count(productName)> 1)";
        // Borrows a two-argument query object from Room's pool; it stays bound for the life of the
        // LiveData and goes back to the pool in finalize below, not when this method returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first placeholder limits the products returned to orgId.
        _statement.bindLong(_argIndex, orgId);
        // The duplicate names are counted within the same organisation.
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        // Room reruns call() whenever ProductEntity is invalidated, for example after
        // renameProductEntity commits, and posts the new list to active observers; false means the
        // query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ProductEntity"}, false, new Callable<List<ProductEntity>>() {
            @Override
            public List<ProductEntity> call() throws Exception {
                // Runs once per refresh; false asks DBUtil not to copy the cursor into memory
                // first, and no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; getColumnIndexOrThrow
                    // throws IllegalArgumentException when a column is absent, so a table lacking
                    // any of these columns makes every run throw.
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
                    final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
                    final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
                    final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
                    final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
                    final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
                    final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                    final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
                    final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
                    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                    final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
                    final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                    final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
                    // Category, barcode, image, fraction and unit-lock columns too, so the product a merge keeps keeps them.
                    final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfUniqueFKCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKCategory");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfIsFractionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isFractionEnabled");
                    final int _cursorIndexOfIsUnitEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnitEditable");
                    // getCount() sizes the list to the row count up front, 2 in the Pen and PEN
                    // case.
                    final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProductEntity _item;
                        _item = new ProductEntity();
                        final long _tmpProductId;
                        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        _item.setProductName(_tmpProductName);
                        final String _tmpProductCode;
                        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                        _item.setProductCode(_tmpProductCode);
                        final String _tmpUnit;
                        _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                        _item.setUnit(_tmpUnit);
                        final double _tmpMinStockQty;
                        _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
                        _item.setMinStockQty(_tmpMinStockQty);
                        final double _tmpOpeningStockQty;
                        _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
                        _item.setOpeningStockQty(_tmpOpeningStockQty);
                        final double _tmpOpeningStockRate;
                        _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
                        _item.setOpeningStockRate(_tmpOpeningStockRate);
                        final boolean _tmpEnableInvoice;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
                        // The flag is stored as an integer: any non-zero value reads as true, 0 or
                        // NULL as false.
                        _tmpEnableInvoice = _tmp != 0;
                        _item.setEnableInvoice(_tmpEnableInvoice);
                        final double _tmpRate;
                        _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                        _item.setRate(_tmpRate);
                        final double _tmpPurchaseRate;
                        _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
                        _item.setPurchaseRate(_tmpPurchaseRate);
                        final double _tmpTaxRate;
                        _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                        _item.setTaxRate(_tmpTaxRate);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpUniqueKeyProduct;
                        _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                        _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _item.setOrgId(_tmpOrgId);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                        _item.setEnable(_tmpEnable);
                        final int _tmpPushFlag;
                        _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                        _item.setPushFlag(_tmpPushFlag);
                        final java.util.Date _tmpModifiedDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                        // Dates are stored as text and turned into Date through DateConverterYMD
                        // here; the device-created and server-modified dates below use
                        // DateConverterYMDHSMS and DateConverterSync instead, so each column is
                        // read with its own converter.
                        _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
                        _item.setModifiedDate(_tmpModifiedDate);
                        final java.util.Date _tmpCreatedDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                        _tmpCreatedDate = DateConverterYMD.toDate(_tmp_2);
                        _item.setCreatedDate(_tmpCreatedDate);
                        final java.util.Date _tmpDeviceCreatedDate;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                        _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_3);
                        _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                        final java.util.Date _tmpServerModifiedDate;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
                        _item.setServerModifiedDate(_tmpServerModifiedDate);
                        final double _tmpRemainingQty;
                        _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
                        _item.setRemainingQty(_tmpRemainingQty);
                        _item.setBarcode(_cursor.getString(_cursorIndexOfBarcode));
                        _item.setImagePath(_cursor.getString(_cursorIndexOfImagePath));
                        _item.setUniqueFKCategory(_cursor.getString(_cursorIndexOfUniqueFKCategory));
                        _item.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
                        // isFractionEnabled and isUnitEditable are integer columns read as
                        // booleans by the same non-zero rule as enableInvoice.
                        _item.setFractionEnabled(_cursor.getInt(_cursorIndexOfIsFractionEnabled) != 0);
                        _item.setUnitEditable(_cursor.getInt(_cursorIndexOfIsUnitEditable) != 0);
                        _result.add(_item);
                    }
                    // Handed to the LiveData, which passes it to observers; the finally block
                    // closes the cursor in every case.
                    return _result;
                } finally {
                    // Closes only this run's cursor; the bound query object is kept for the next
                    // refresh.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage-collected, since the LiveData
            // may rerun it any number of times and has no single point at which it is finished.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // One-shot, blocking form of getConflictedProducts with the same SQL and arguments, returning
    // the list directly. It maps the columns up to remainingQty; barcode, imagePath, the category
    // fields and the fraction and unit-lock flags are not read here and stay as a new
    // ProductEntity has them.
    @Override
    public List<ProductEntity> getConflictedProductsList(long orgId) {
        final String _sql = "SELECT * FROM ProductEntity WHERE orgId =? AND productName COLLATE NOCASE IN (SELECT productName FROM ProductEntity WHERE orgId = ? GROUP BY productName COLLATE NOCASE HAVING Count(productName)> 1)";
        // Borrowed from the pool and given back in the finally block right after this single read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // The duplicate names are counted within the same organisation.
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        // Checked after the arguments are bound but before any SQL runs.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread; Room's query path rejects the main thread unless the
        // database was built to allow it, so this belongs on a worker thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfMinStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "minStockQty");
            final int _cursorIndexOfOpeningStockQty = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockQty");
            final int _cursorIndexOfOpeningStockRate = CursorUtil.getColumnIndexOrThrow(_cursor, "OpeningStockRate");
            final int _cursorIndexOfEnableInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "enableInvoice");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfPurchaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseRate");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedDate");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            // deviceCreatedDate is read with the full date-time converter, unlike modifiedDate and
            // createdDate.
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfRemainingQty = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingQty");
            final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ProductEntity _item;
                _item = new ProductEntity();
                final long _tmpProductId;
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final String _tmpProductCode;
                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                _item.setProductCode(_tmpProductCode);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final double _tmpMinStockQty;
                _tmpMinStockQty = _cursor.getDouble(_cursorIndexOfMinStockQty);
                _item.setMinStockQty(_tmpMinStockQty);
                final double _tmpOpeningStockQty;
                _tmpOpeningStockQty = _cursor.getDouble(_cursorIndexOfOpeningStockQty);
                _item.setOpeningStockQty(_tmpOpeningStockQty);
                final double _tmpOpeningStockRate;
                _tmpOpeningStockRate = _cursor.getDouble(_cursorIndexOfOpeningStockRate);
                _item.setOpeningStockRate(_tmpOpeningStockRate);
                final boolean _tmpEnableInvoice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnableInvoice);
                _tmpEnableInvoice = _tmp != 0;
                _item.setEnableInvoice(_tmpEnableInvoice);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final double _tmpPurchaseRate;
                _tmpPurchaseRate = _cursor.getDouble(_cursorIndexOfPurchaseRate);
                _item.setPurchaseRate(_tmpPurchaseRate);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpUniqueKeyProduct;
                _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item.setEnable(_tmpEnable);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final java.util.Date _tmpModifiedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfModifiedDate);
                _tmpModifiedDate = DateConverterYMD.toDate(_tmp_1);
                _item.setModifiedDate(_tmpModifiedDate);
                final java.util.Date _tmpCreatedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                _tmpCreatedDate = DateConverterYMD.toDate(_tmp_2);
                _item.setCreatedDate(_tmpCreatedDate);
                final java.util.Date _tmpDeviceCreatedDate;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp_3);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_4);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final double _tmpRemainingQty;
                _tmpRemainingQty = _cursor.getDouble(_cursorIndexOfRemainingQty);
                _item.setRemainingQty(_tmpRemainingQty);
                _result.add(_item);
            }
            // An empty list means no product name in orgId occurs twice when case is ignored.
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to Room's pool; it is not touched after this.
            _statement.release();
        }
    }

    // Live list of organisation orgId's accounts whose names clash ignoring case, each with its
    // ledger credit and debit totals, tax account settings and opening balance, ordered by
    // nameOfAccount. Room refreshes it when AccountsEntity, TaxAccountEntity, LedgerEntryEntity or
    // OpeningBalanceEntity change, so moving ledger lines with updateAllLedgerByKey or deleting an
    // account makes it emit again. Accounts named Bank and BANK in one organisation both appear,
    // each with its own totals.
    @Override
    public LiveData<List<AccountDetailModel>> getConflictedAccounts(long orgId) {
        // CA sums LedgerEntryEntity.amount per account where drCrType = 2 and DA where drCrType =
        // 1, each grouped inside its own subquery so that joining both does not multiply ledger
        // rows. Account A1 with amounts 100 and 50 at drCrType 2 and 30 at 1 gets creditAmount 150
        // and debitAmount 30. All four joins are LEFT, so an account with none of these rows still
        // appears, with NULL in the joined columns; the outer filter keeps orgId's accounts whose
        // name occurs more than once there, ignoring case.
        final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount,  AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate,  CA.creditAmount, DA.debitAmount, TAE.taxType, TAE.isTaxCredit, TAE.isUnclaimedTax,  OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? AND nameOfAccount COLLATE NOCASE IN (SELECT nameOfAccount FROM AccountsEntity WHERE orgId = ? GROUP BY nameOfAccount COLLATE NOCASE HAVING Count(nameOfAccount)> 1) ORDER BY nameOfAccount";
        // Two arguments, both orgId; the query object lives as long as the LiveData and is
        // released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first orgId limits the accounts returned to this organisation.
        _statement.bindLong(_argIndex, orgId);
        // The duplicate names are counted within the same organisation.
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        // Lists the four tables the joins read, so a change to any of them, not only to
        // AccountsEntity, reruns the query.
        return __db.getInvalidationTracker().createLiveData(new String[]{"AccountsEntity","TaxAccountEntity","LedgerEntryEntity","OpeningBalanceEntity"}, false, new Callable<List<AccountDetailModel>>() {
            @Override
            public List<AccountDetailModel> call() throws Exception {
                // Executed anew on each refresh with the same bound orgId values.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
                    final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
                    final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
                    final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
                    final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
                    // uniqueKeyOfAccount appears twice in the select list; both columns come from
                    // the same AE.uniqueKeyOfAccount and carry the same value.
                    final int _cursorIndexOfUniqueKeyOfAccount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
                    final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
                    final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
                    final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
                    final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
                    final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
                    final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
                    final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
                    final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
                    final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
                    final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
                    final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
                    final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
                    final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
                    // Sized to the number of accounts found; two accounts named Bank and BANK give
                    // a list of 2.
                    final List<AccountDetailModel> _result = new ArrayList<AccountDetailModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AccountDetailModel _item;
                        _item = new AccountDetailModel();
                        final String _tmpUniqueKeyOfAccount;
                        _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                        final String _tmpNameOfAccount;
                        _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                        _item.setNameOfAccount(_tmpNameOfAccount);
                        final boolean _tmpDefaultAccountFlag;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
                        // Integer column read as a boolean: non-zero is true, 0 or NULL false.
                        _tmpDefaultAccountFlag = _tmp != 0;
                        _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
                        final int _tmpAccountType;
                        _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
                        _item.setAccountType(_tmpAccountType);
                        final long _tmpOrgId;
                        _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                        _item.setOrgId(_tmpOrgId);
                        final String _tmpUniqueKeyFKOtherTable;
                        _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                        _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                        final String _tmpUniqueKeyOfAccount1;
                        _tmpUniqueKeyOfAccount1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount1);
                        // Sets uniqueKeyOfAccount again from the repeated column, writing the same
                        // key as above.
                        _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount1);
                        final int _tmpDefaultAccount;
                        _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
                        _item.setDefaultAccount(_tmpDefaultAccount);
                        final String _tmpSystemAccountKey;
                        _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
                        _item.setSystemAccountKey(_tmpSystemAccountKey);
                        final int _tmpEnable;
                        _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                        _item.setEnable(_tmpEnable);
                        final String _tmpNarration;
                        _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                        _item.setNarration(_tmpNarration);
                        final java.util.Date _tmpDeviceCreateDate;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                        // deviceCreateDate goes through DateConverterYMDHSMS and
                        // serverModifiedDate through DateConverterSync, matching how those columns
                        // are read elsewhere in this class.
                        _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                        _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                        final java.util.Date _tmpServerModifiedDate;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                        _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                        _item.setServerModifiedDate(_tmpServerModifiedDate);
                        final double _tmpCreditAmount;
                        // creditAmount is NULL for an account with no drCrType 2 lines; Android's
                        // cursor reads that NULL as 0.0 through getDouble, so no null check is
                        // needed, and debitAmount below works the same way.
                        _tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
                        _item.setCreditAmount(_tmpCreditAmount);
                        final double _tmpDebitAmount;
                        _tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
                        _item.setDebitAmount(_tmpDebitAmount);
                        final int _tmpTaxType;
                        // taxType, isTaxCredit and isUnclaimedTax come from the LEFT JOIN on
                        // TaxAccountEntity; for an account with no tax row they read as 0, false
                        // and false.
                        _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                        _item.setTaxType(_tmpTaxType);
                        final boolean _tmpIsTaxCredit;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTaxCredit);
                        _tmpIsTaxCredit = _tmp_3 != 0;
                        _item.setTaxCredit(_tmpIsTaxCredit);
                        final boolean _tmpIsUnclaimedTax;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
                        _tmpIsUnclaimedTax = _tmp_4 != 0;
                        _item.setUnclaimedTax(_tmpIsUnclaimedTax);
                        final double _tmpOpeningBalance;
                        // openingBalance and openingCrDrType, the alias given to crDrType, read as
                        // 0 when the account has no OpeningBalanceEntity row.
                        _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
                        _item.setOpeningBalance(_tmpOpeningBalance);
                        final int _tmpOpeningCrDrType;
                        _tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
                        _item.setOpeningCrDrType(_tmpOpeningCrDrType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when the callable is garbage-collected, as in
            // getConflictedProducts.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking, one-time form of getConflictedAccounts with identical SQL and column mapping; it
    // returns the rows as they stand at the call and is not refreshed afterwards, so a caller that
    // changes accounts and reads again has to call it again.
    @Override
    public List<AccountDetailModel> getConflictedAccountsList(long orgId) {
        final String _sql = "SELECT AE.uniqueKeyOfAccount, AE.nameOfAccount, AE.isDefaultAccountFlag,AE.accountType, AE.orgId, AE.uniqueKeyFKOtherTable, AE.uniqueKeyOfAccount,  AE.defaultAccount,AE.systemAccountKey, AE.enable, AE.narration, AE.deviceCreateDate, AE.serverModifiedDate,  CA.creditAmount, DA.debitAmount, TAE.taxType, TAE.isTaxCredit, TAE.isUnclaimedTax,  OBE.openingBalance, OBE.crDrType AS openingCrDrType FROM AccountsEntity AS AE LEFT JOIN TaxAccountEntity AS TAE ON AE.uniqueKeyOfAccount = TAE.uniqueKeyAccountEntity LEFT JOIN (SELECT SUM(LEE.amount) AS creditAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 2 GROUP BY AE.uniqueKeyOfAccount) AS CA ON CA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount LEFT JOIN OpeningBalanceEntity AS OBE ON OBE.uniqueKeyAccountEntity = AE.uniqueKeyOfAccount  LEFT JOIN (SELECT SUM(LEE.amount) AS debitAmount, AE.uniqueKeyOfAccount FROM LedgerEntryEntity AS LEE LEFT JOIN AccountsEntity AS AE ON LEE.uniqueKeyAccount = AE.uniqueKeyOfAccount WHERE LEE.drCrType = 1 GROUP BY AE.uniqueKeyOfAccount) AS DA ON DA.uniqueKeyOfAccount = AE.uniqueKeyOfAccount WHERE AE.orgId = ? AND nameOfAccount COLLATE NOCASE IN (SELECT nameOfAccount FROM AccountsEntity WHERE orgId = ? GROUP BY nameOfAccount COLLATE NOCASE HAVING Count(nameOfAccount)> 1) ORDER BY nameOfAccount";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, orgId);
        // The duplicate names are counted within the same organisation.
        _argIndex = 2;
        _statement.bindLong(_argIndex, orgId);
        // Checked once the two orgId arguments are bound, before the query runs.
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread and, like the product list query, is refused on the main
        // thread unless the database allows it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUniqueKeyOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
            final int _cursorIndexOfNameOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "nameOfAccount");
            final int _cursorIndexOfDefaultAccountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultAccountFlag");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfUniqueKeyFKOtherTable = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKOtherTable");
            final int _cursorIndexOfUniqueKeyOfAccount1 = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyOfAccount");
            final int _cursorIndexOfDefaultAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAccount");
            final int _cursorIndexOfSystemAccountKey = CursorUtil.getColumnIndexOrThrow(_cursor, "systemAccountKey");
            final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
            final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
            final int _cursorIndexOfDeviceCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreateDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfCreditAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "creditAmount");
            final int _cursorIndexOfDebitAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "debitAmount");
            final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
            final int _cursorIndexOfIsTaxCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaxCredit");
            final int _cursorIndexOfIsUnclaimedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnclaimedTax");
            final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "openingBalance");
            final int _cursorIndexOfOpeningCrDrType = CursorUtil.getColumnIndexOrThrow(_cursor, "openingCrDrType");
            final List<AccountDetailModel> _result = new ArrayList<AccountDetailModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AccountDetailModel _item;
                _item = new AccountDetailModel();
                final String _tmpUniqueKeyOfAccount;
                _tmpUniqueKeyOfAccount = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount);
                _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount);
                final String _tmpNameOfAccount;
                _tmpNameOfAccount = _cursor.getString(_cursorIndexOfNameOfAccount);
                _item.setNameOfAccount(_tmpNameOfAccount);
                final boolean _tmpDefaultAccountFlag;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDefaultAccountFlag);
                _tmpDefaultAccountFlag = _tmp != 0;
                _item.setDefaultAccountFlag(_tmpDefaultAccountFlag);
                final int _tmpAccountType;
                _tmpAccountType = _cursor.getInt(_cursorIndexOfAccountType);
                _item.setAccountType(_tmpAccountType);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpUniqueKeyFKOtherTable;
                _tmpUniqueKeyFKOtherTable = _cursor.getString(_cursorIndexOfUniqueKeyFKOtherTable);
                _item.setUniqueKeyFKOtherTable(_tmpUniqueKeyFKOtherTable);
                final String _tmpUniqueKeyOfAccount1;
                _tmpUniqueKeyOfAccount1 = _cursor.getString(_cursorIndexOfUniqueKeyOfAccount1);
                _item.setUniqueKeyOfAccount(_tmpUniqueKeyOfAccount1);
                final int _tmpDefaultAccount;
                _tmpDefaultAccount = _cursor.getInt(_cursorIndexOfDefaultAccount);
                _item.setDefaultAccount(_tmpDefaultAccount);
                final String _tmpSystemAccountKey;
                _tmpSystemAccountKey = _cursor.getString(_cursorIndexOfSystemAccountKey);
                _item.setSystemAccountKey(_tmpSystemAccountKey);
                final int _tmpEnable;
                _tmpEnable = _cursor.getInt(_cursorIndexOfEnable);
                _item.setEnable(_tmpEnable);
                final String _tmpNarration;
                _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                _item.setNarration(_tmpNarration);
                final java.util.Date _tmpDeviceCreateDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                _tmpDeviceCreateDate = DateConverterYMDHSMS.toDate(_tmp_1);
                _item.setDeviceCreateDate(_tmpDeviceCreateDate);
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final double _tmpCreditAmount;
                _tmpCreditAmount = _cursor.getDouble(_cursorIndexOfCreditAmount);
                _item.setCreditAmount(_tmpCreditAmount);
                final double _tmpDebitAmount;
                _tmpDebitAmount = _cursor.getDouble(_cursorIndexOfDebitAmount);
                _item.setDebitAmount(_tmpDebitAmount);
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.setTaxType(_tmpTaxType);
                final boolean _tmpIsTaxCredit;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsTaxCredit);
                _tmpIsTaxCredit = _tmp_3 != 0;
                _item.setTaxCredit(_tmpIsTaxCredit);
                final boolean _tmpIsUnclaimedTax;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsUnclaimedTax);
                _tmpIsUnclaimedTax = _tmp_4 != 0;
                _item.setUnclaimedTax(_tmpIsUnclaimedTax);
                final double _tmpOpeningBalance;
                _tmpOpeningBalance = _cursor.getDouble(_cursorIndexOfOpeningBalance);
                _item.setOpeningBalance(_tmpOpeningBalance);
                final int _tmpOpeningCrDrType;
                _tmpOpeningCrDrType = _cursor.getInt(_cursorIndexOfOpeningCrDrType);
                _item.setOpeningCrDrType(_tmpOpeningCrDrType);
                _result.add(_item);
            }
            // Empty when no account name in orgId occurs more than once ignoring case.
            return _result;
        } finally {
            _cursor.close();
            // Returns the query object to the pool once the cursor is closed.
            _statement.release();
        }
    }

    // Lists uniqueKeyOtherTable of every TaxEntity row on the tax account accountUniqueKey, one
    // entry per row with no grouping, so a parent with two tax rows on that account appears twice.
    // It has to be read before updateTaxEntity moves the rows off the key; a null key matches no
    // row and gives an empty list.
    @Override
    public List<String> getTaxLinkedEntity(String accountUniqueKey) {
        final String _sql = "SELECT uniqueKeyOtherTable FROM TaxEntity  WHERE uniqueKeyTaxAccountEntry =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (accountUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getString(0) reads the only selected column; a NULL uniqueKeyOtherTable comes back
            // as a null entry in the list.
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

    // Lists uniqueFKEstimate of the EstOrdTaxEntity rows on the tax account accountUniqueKey, one
    // entry per row. No statement in this class rewrites EstOrdTaxEntity, so the same argument
    // returns the same keys before and after the other merge updates run.
    @Override
    public List<String> getEstOrderTaxLinkedEntity(String accountUniqueKey) {
        final String _sql = "SELECT uniqueFKEstimate FROM EstOrdTaxEntity  WHERE uniqueFKTaxAccountEntry =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (accountUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, accountUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Full sale lines whose appliedTax text mentions oldUniqueKey anywhere, every column mapped
    // into SaleProductEntity so the caller gets complete rows to work on. The result reflects the
    // table at the moment of the call and is not updated afterwards.
    @Override
    public List<SaleProductEntity> searchSaleProductEntity(String oldUniqueKey) {
        // '%' || ? || '%' wraps the key in wildcards, so any appliedTax text containing it
        // matches; SQLite's LIKE ignores case for ASCII letters, and a '%' or '_' inside the key
        // acts as a wildcard too. A null key makes the pattern NULL, which matches no row.
        final String _sql = "SELECT * FROM SaleProductEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSaleProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleProductEntityId");
            final int _cursorIndexOfSaleId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfUniqueKeyFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKProduct");
            final int _cursorIndexOfUniqueKeyFKSale = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyFKSale");
            final int _cursorIndexOfUniqueKeySaleProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySaleProduct");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            // One element per matching line; no grouping by sale is done here.
            final List<SaleProductEntity> _result = new ArrayList<SaleProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleProductEntity _item;
                _item = new SaleProductEntity();
                final long _tmpSaleProductEntityId;
                _tmpSaleProductEntityId = _cursor.getLong(_cursorIndexOfSaleProductEntityId);
                _item.setSaleProductEntityId(_tmpSaleProductEntityId);
                final long _tmpSaleId;
                _tmpSaleId = _cursor.getLong(_cursorIndexOfSaleId);
                _item.setSaleId(_tmpSaleId);
                final long _tmpProductId;
                _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final String _tmpUniqueKeyFKProduct;
                _tmpUniqueKeyFKProduct = _cursor.getString(_cursorIndexOfUniqueKeyFKProduct);
                _item.setUniqueKeyFKProduct(_tmpUniqueKeyFKProduct);
                final String _tmpUniqueKeyFKSale;
                _tmpUniqueKeyFKSale = _cursor.getString(_cursorIndexOfUniqueKeyFKSale);
                _item.setUniqueKeyFKSale(_tmpUniqueKeyFKSale);
                final String _tmpUniqueKeySaleProduct;
                _tmpUniqueKeySaleProduct = _cursor.getString(_cursorIndexOfUniqueKeySaleProduct);
                _item.setUniqueKeySaleProduct(_tmpUniqueKeySaleProduct);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpQty;
                _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                _item.setQty(_tmpQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpProductCode;
                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                _item.setProductCode(_tmpProductCode);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final double _tmpDiscountPercentage;
                // The discount column is read into discountPercentage; the column and property
                // names differ, so renaming either side means changing this mapping.
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                _item.setDiscountFlag(_tmpDiscountFlag);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final double _tmpBaseRate;
                _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
                _item.setBaseRate(_tmpBaseRate);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Purchase-line counterpart of searchSaleProductEntity: full PurchaseProductEntity rows whose
    // appliedTax text contains oldUniqueKey, read as they stand at the call.
    @Override
    public List<PurchaseProductEntity> searchPurchaseProductEntity(String oldUniqueKey) {
        // Same wildcard pattern as the sale search; rows with NULL appliedTax never match.
        final String _sql = "SELECT * FROM PurchaseProductEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPurchaseProductEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseProductEntityId");
            final int _cursorIndexOfUniqueKeyPurchaseProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchaseProduct");
            final int _cursorIndexOfUniqueKeyProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyProduct");
            final int _cursorIndexOfUniqueKeyPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPurchase");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final List<PurchaseProductEntity> _result = new ArrayList<PurchaseProductEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseProductEntity _item;
                _item = new PurchaseProductEntity();
                final long _tmpPurchaseProductEntityId;
                _tmpPurchaseProductEntityId = _cursor.getLong(_cursorIndexOfPurchaseProductEntityId);
                _item.setPurchaseProductEntityId(_tmpPurchaseProductEntityId);
                final String _tmpUniqueKeyPurchaseProduct;
                _tmpUniqueKeyPurchaseProduct = _cursor.getString(_cursorIndexOfUniqueKeyPurchaseProduct);
                _item.setUniqueKeyPurchaseProduct(_tmpUniqueKeyPurchaseProduct);
                final String _tmpUniqueKeyProduct;
                _tmpUniqueKeyProduct = _cursor.getString(_cursorIndexOfUniqueKeyProduct);
                _item.setUniqueKeyProduct(_tmpUniqueKeyProduct);
                final String _tmpUniqueKeyPurchase;
                _tmpUniqueKeyPurchase = _cursor.getString(_cursorIndexOfUniqueKeyPurchase);
                _item.setUniqueKeyPurchase(_tmpUniqueKeyPurchase);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpQty;
                _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                _item.setQty(_tmpQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpProductCode;
                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                _item.setProductCode(_tmpProductCode);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final double _tmpDiscountPercentage;
                // The discount column goes into discountPercentage here as well.
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                _item.setDiscountFlag(_tmpDiscountFlag);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final double _tmpBaseRate;
                _tmpBaseRate = _cursor.getDouble(_cursorIndexOfBaseRate);
                _item.setBaseRate(_tmpBaseRate);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Full expense detail lines whose appliedTax text contains oldUniqueKey, mapped column by
    // column into ExpenseEntryDetailsEntity.
    @Override
    public List<ExpenseEntryDetailsEntity> searchExpenseEntryEntity(String oldUniqueKey) {
        // Same wildcard match as the line searches above; a null key returns an empty list.
        final String _sql = "SELECT * FROM ExpenseEntryDetailsEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfExpensesDetailEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "expensesDetailEntityId");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
            final int _cursorIndexOfUniqueKeyExpensesDetailEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesDetailEntity");
            final int _cursorIndexOfUniqueKeyExpensesAccountEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesAccountEntity");
            final int _cursorIndexOfUniqueKeyExpensesEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyExpensesEntity");
            final int _cursorIndexOfNarration = CursorUtil.getColumnIndexOrThrow(_cursor, "narration");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfCalculatedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatedAmount");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final List<ExpenseEntryDetailsEntity> _result = new ArrayList<ExpenseEntryDetailsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ExpenseEntryDetailsEntity _item;
                _item = new ExpenseEntryDetailsEntity();
                final long _tmpExpensesDetailEntityId;
                _tmpExpensesDetailEntityId = _cursor.getLong(_cursorIndexOfExpensesDetailEntityId);
                _item.setExpensesDetailEntityId(_tmpExpensesDetailEntityId);
                final java.util.Date _tmpCreateDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                // createDate is text turned into Date through DateConverterYMD.
                _tmpCreateDate = DateConverterYMD.toDate(_tmp);
                _item.setCreateDate(_tmpCreateDate);
                final String _tmpUniqueKeyExpensesDetailEntity;
                _tmpUniqueKeyExpensesDetailEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesDetailEntity);
                _item.setUniqueKeyExpensesDetailEntity(_tmpUniqueKeyExpensesDetailEntity);
                final String _tmpUniqueKeyExpensesAccountEntity;
                _tmpUniqueKeyExpensesAccountEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesAccountEntity);
                _item.setUniqueKeyExpensesAccountEntity(_tmpUniqueKeyExpensesAccountEntity);
                final String _tmpUniqueKeyExpensesEntity;
                _tmpUniqueKeyExpensesEntity = _cursor.getString(_cursorIndexOfUniqueKeyExpensesEntity);
                _item.setUniqueKeyExpensesEntity(_tmpUniqueKeyExpensesEntity);
                final String _tmpNarration;
                _tmpNarration = _cursor.getString(_cursorIndexOfNarration);
                _item.setNarration(_tmpNarration);
                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.setAmount(_tmpAmount);
                final double _tmpCalculatedAmount;
                _tmpCalculatedAmount = _cursor.getDouble(_cursorIndexOfCalculatedAmount);
                _item.setCalculatedAmount(_tmpCalculatedAmount);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Full estimate lines whose appliedTax mentions oldUniqueKey. Unlike the sale and purchase
    // lines, these rows carry their own pushFlag, which is read back as stored.
    @Override
    public List<EstProdEntity> searchEstimateProduct(String oldUniqueKey) {
        // Same wildcard pattern as the other line searches; NULL appliedTax never matches.
        final String _sql = "SELECT * FROM EstProdEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEstProdEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "estProdEntityId");
            final int _cursorIndexOfUniqueKeyEstProdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyEstProdEntity");
            final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKProduct");
            final int _cursorIndexOfUniqueFKEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKEstimate");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final List<EstProdEntity> _result = new ArrayList<EstProdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstProdEntity _item;
                _item = new EstProdEntity();
                final long _tmpEstProdEntityId;
                _tmpEstProdEntityId = _cursor.getLong(_cursorIndexOfEstProdEntityId);
                _item.setEstProdEntityId(_tmpEstProdEntityId);
                final String _tmpUniqueKeyEstProdEntity;
                _tmpUniqueKeyEstProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyEstProdEntity);
                _item.setUniqueKeyEstProdEntity(_tmpUniqueKeyEstProdEntity);
                final String _tmpUniqueFKProduct;
                _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
                _item.setUniqueFKProduct(_tmpUniqueFKProduct);
                final String _tmpUniqueFKEstimate;
                _tmpUniqueFKEstimate = _cursor.getString(_cursorIndexOfUniqueFKEstimate);
                _item.setUniqueFKEstimate(_tmpUniqueFKEstimate);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpQty;
                _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                _item.setQty(_tmpQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpProductCode;
                _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
                _item.setProductCode(_tmpProductCode);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final double _tmpDiscountPercentage;
                // discount is read into discountPercentage, as in the other line searches.
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                _item.setDiscountFlag(_tmpDiscountFlag);
                final java.util.Date _tmpDeviceCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                // deviceCreatedDate uses DateConverterYMDHSMS and serverModifiedDate below uses
                // DateConverterSync.
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_1);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Full purchase order lines whose appliedTax text contains oldUniqueKey, including their
    // isRateAdded flag and pushFlag.
    @Override
    public List<PurchaseOrderProdEntity> searchPurchaseOrdProduct(String oldUniqueKey) {
        // Same wildcard pattern; a null key gives no rows.
        final String _sql = "SELECT * FROM PurchaseOrderProdEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPurchaseOrderProdId = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrderProdId");
            final int _cursorIndexOfUniqueKeyPOProdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeyPOProdEntity");
            final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKProduct");
            final int _cursorIndexOfUniqueFKPurchaseOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKPurchaseOrder");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateAdded");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final List<PurchaseOrderProdEntity> _result = new ArrayList<PurchaseOrderProdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PurchaseOrderProdEntity _item;
                _item = new PurchaseOrderProdEntity();
                final long _tmpPurchaseOrderProdId;
                _tmpPurchaseOrderProdId = _cursor.getLong(_cursorIndexOfPurchaseOrderProdId);
                _item.setPurchaseOrderProdId(_tmpPurchaseOrderProdId);
                final String _tmpUniqueKeyPOProdEntity;
                _tmpUniqueKeyPOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeyPOProdEntity);
                _item.setUniqueKeyPOProdEntity(_tmpUniqueKeyPOProdEntity);
                final String _tmpUniqueFKProduct;
                _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
                _item.setUniqueFKProduct(_tmpUniqueFKProduct);
                final String _tmpUniqueFKPurchaseOrder;
                _tmpUniqueFKPurchaseOrder = _cursor.getString(_cursorIndexOfUniqueFKPurchaseOrder);
                _item.setUniqueFKPurchaseOrder(_tmpUniqueFKPurchaseOrder);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpQty;
                _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                _item.setQty(_tmpQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final double _tmpDiscountPercentage;
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                _item.setDiscountFlag(_tmpDiscountFlag);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final java.util.Date _tmpDeviceCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final boolean _tmpIsRateAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateAdded);
                // isRateAdded is stored as an integer: non-zero reads as true, 0 or NULL as false.
                _tmpIsRateAdded = _tmp_1 != 0;
                _item.setRateAdded(_tmpIsRateAdded);
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Full sale order lines whose appliedTax text contains oldUniqueKey, mapped like the purchase
    // order lines; pushFlag here is read before serverModifiedDate, which only changes the reading
    // order.
    @Override
    public List<SaleOrderProdEntity> searchSaleOrdProduct(String oldUniqueKey) {
        // Same wildcard pattern; a null key gives no rows.
        final String _sql = "SELECT * FROM SaleOrderProdEntity WHERE appliedTax LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfSaleOrderProdId = CursorUtil.getColumnIndexOrThrow(_cursor, "saleOrderProdId");
            final int _cursorIndexOfUniqueKeySOProdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKeySOProdEntity");
            final int _cursorIndexOfUniqueFKProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKProduct");
            final int _cursorIndexOfUniqueFKSaleOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueFKSaleOrder");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final int _cursorIndexOfDiscountAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "discountAmount");
            final int _cursorIndexOfDiscountFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "discountFlag");
            final int _cursorIndexOfAppliedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "appliedTax");
            final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
            final int _cursorIndexOfOrgId = CursorUtil.getColumnIndexOrThrow(_cursor, "orgId");
            final int _cursorIndexOfDeviceCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedDate");
            final int _cursorIndexOfIsRateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isRateAdded");
            final int _cursorIndexOfPushFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "pushFlag");
            final int _cursorIndexOfServerModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serverModifiedDate");
            final List<SaleOrderProdEntity> _result = new ArrayList<SaleOrderProdEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SaleOrderProdEntity _item;
                _item = new SaleOrderProdEntity();
                final long _tmpSaleOrderProdId;
                _tmpSaleOrderProdId = _cursor.getLong(_cursorIndexOfSaleOrderProdId);
                _item.setSaleOrderProdId(_tmpSaleOrderProdId);
                final String _tmpUniqueKeySOProdEntity;
                _tmpUniqueKeySOProdEntity = _cursor.getString(_cursorIndexOfUniqueKeySOProdEntity);
                _item.setUniqueKeySOProdEntity(_tmpUniqueKeySOProdEntity);
                final String _tmpUniqueFKProduct;
                _tmpUniqueFKProduct = _cursor.getString(_cursorIndexOfUniqueFKProduct);
                _item.setUniqueFKProduct(_tmpUniqueFKProduct);
                final String _tmpUniqueFKSaleOrder;
                _tmpUniqueFKSaleOrder = _cursor.getString(_cursorIndexOfUniqueFKSaleOrder);
                _item.setUniqueFKSaleOrder(_tmpUniqueFKSaleOrder);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                _item.setProductName(_tmpProductName);
                final double _tmpQty;
                _tmpQty = _cursor.getDouble(_cursorIndexOfQty);
                _item.setQty(_tmpQty);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final double _tmpTaxRate;
                _tmpTaxRate = _cursor.getDouble(_cursorIndexOfTaxRate);
                _item.setTaxRate(_tmpTaxRate);
                final double _tmpDiscountPercentage;
                _tmpDiscountPercentage = _cursor.getDouble(_cursorIndexOfDiscount);
                _item.setDiscountPercentage(_tmpDiscountPercentage);
                final double _tmpDiscountAmount;
                _tmpDiscountAmount = _cursor.getDouble(_cursorIndexOfDiscountAmount);
                _item.setDiscountAmount(_tmpDiscountAmount);
                final int _tmpDiscountFlag;
                _tmpDiscountFlag = _cursor.getInt(_cursorIndexOfDiscountFlag);
                _item.setDiscountFlag(_tmpDiscountFlag);
                final String _tmpAppliedTax;
                _tmpAppliedTax = _cursor.getString(_cursorIndexOfAppliedTax);
                _item.setAppliedTax(_tmpAppliedTax);
                final double _tmpTotal;
                _tmpTotal = _cursor.getDouble(_cursorIndexOfTotal);
                _item.setTotal(_tmpTotal);
                final long _tmpOrgId;
                _tmpOrgId = _cursor.getLong(_cursorIndexOfOrgId);
                _item.setOrgId(_tmpOrgId);
                final java.util.Date _tmpDeviceCreatedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDeviceCreatedDate);
                _tmpDeviceCreatedDate = DateConverterYMDHSMS.toDate(_tmp);
                _item.setDeviceCreatedDate(_tmpDeviceCreatedDate);
                final boolean _tmpIsRateAdded;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsRateAdded);
                // Non-zero isRateAdded reads as true, 0 or NULL as false.
                _tmpIsRateAdded = _tmp_1 != 0;
                _item.setRateAdded(_tmpIsRateAdded);
                final int _tmpPushFlag;
                _tmpPushFlag = _cursor.getInt(_cursorIndexOfPushFlag);
                _item.setPushFlag(_tmpPushFlag);
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp_2);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Selects the very column it filters on, so the list holds the argument itself once per
    // DiscountEntity row that refers to it and its size is the usage count: three rows give [k, k,
    // k], none gives an empty list. Called before updateDiscountEntity it counts the rows that
    // method will move.
    @Override
    public List<String> getDiscountInvoiceKey(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyAccountEntity FROM DiscountEntity WHERE uniqueKeyAccountEntity = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A null argument matches nothing and returns an empty list.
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

    // RoundOffEntity version of getDiscountInvoiceKey: the argument repeated once per round-off
    // row that refers to it, so two rows give [k, k]; after updateRoundOffEntity moves those rows
    // the list for the old key is empty.
    @Override
    public List<String> getRoundOffInvoiceKey(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyAccountEntity FROM RoundOffEntity WHERE uniqueKeyAccountEntity = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Full LinkWithPaymentEntity rows on the client account oldUniqueKey whose linkType is 1 or 2;
    // rows with any other linkType are left out. The parentheses make the OR apply only to
    // linkType, so the key condition holds for both values. It has to be read before
    // updateClientAccountKeyInLinkPayment moves the rows to the new key.
    @Override
    public List<LinkWithPaymentEntity> getOpeningBalanceLink(String oldUniqueKey) {
        final String _sql = "SELECT * FROM LinkWithPaymentEntity WHERE uniqueKeyClientAccountEntity =? AND (linkType = 1 OR linkType = 2)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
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
            while (_cursor.moveToNext()) {
                final LinkWithPaymentEntity _item;
                _item = new LinkWithPaymentEntity();
                final int _tmpLinkWithPaymentId;
                // linkWithPaymentId is read as an int, unlike the long ids of the other entities
                // in this class.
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
                final java.util.Date _tmpServerModifiedDate;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfServerModifiedDate);
                _tmpServerModifiedDate = DateConverterSync.toDate(_tmp);
                _item.setServerModifiedDate(_tmpServerModifiedDate);
                final java.util.Date _tmpDeviceCreateDate;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfDeviceCreateDate);
                // deviceCreateDate uses DateConverterYMDHSMS and serverModifiedDate above uses
                // DateConverterSync.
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

    // Distinct sale keys with at least one SaleProductEntity line for product oldUniqueKey; GROUP
    // BY makes each sale appear once, so lines (S1,P5), (S1,P5), (S2,P5) give [S1, S2]. Called
    // with the old key it has to come before updateSaleProductEntity, and its result fits
    // updateSalePushFlagByUniqueKey.
    @Override
    public List<String> getSaleUniqueKeyByProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyFKSale FROM SaleProductEntity WHERE uniqueKeyFKProduct = ? GROUP BY uniqueKeyFKSale";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A sale key stored as NULL forms one group of its own and comes back as a single null
            // entry.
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

    // Distinct purchase keys with at least one PurchaseProductEntity line for product
    // oldUniqueKey; each purchase appears once however many of its lines use the product. Read it
    // before updatePurchaseProductEntity when passing the old key.
    @Override
    public List<String> getPurchaseUniqueKeyByProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyPurchase FROM PurchaseProductEntity WHERE uniqueKeyProduct = ? GROUP BY uniqueKeyPurchase";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct expense keys whose detail lines use account oldUniqueKey; two lines of E1 and one
    // of E2 give [E1, E2]. Read it before updateExpenseEntryEntity moves the lines to the new
    // account.
    @Override
    public List<String> getExpenseEntityUniqueKeyByDetailsAccount(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyExpensesEntity FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesAccountEntity =? GROUP BY uniqueKeyExpensesEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct estimate keys whose EstProdEntity lines use product oldUniqueKey; read it before
    // updateEstimateProductEntity when passing the old key.
    @Override
    public List<String> getEstimateUniqueKeyByProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueFKEstimate FROM EstProdEntity WHERE uniqueFKProduct =? GROUP BY uniqueFKEstimate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct sale order keys whose lines use product oldUniqueKey; the result fits
    // updateSaleOrderPushFlagByUniqueKey.
    @Override
    public List<String> getSaleOrderUniqueKeyByOrderProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueFKSaleOrder FROM SaleOrderProdEntity WHERE uniqueFKProduct =? GROUP BY uniqueFKSaleOrder";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct sale return keys whose lines use product oldUniqueKey; the result fits
    // updateSaleReturnPushFlagByUniqueKey.
    @Override
    public List<String> getSaleReturnUniqueKeyByReturnProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyFKSaleReturn FROM SaleReturnProductEntity WHERE uniqueKeyFKProduct =? GROUP BY uniqueKeyFKSaleReturn";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct purchase return keys whose lines use product oldUniqueKey; the result fits
    // updatePurchaseReturnPushFlagByUniqueKey.
    @Override
    public List<String> getPurchaseReturnUniqueKeyByReturnProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyFKPurchaseReturn FROM PurchaseReturnProductEntity WHERE uniqueKeyFKProduct =? GROUP BY uniqueKeyFKPurchaseReturn";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct purchase order keys whose lines use product oldUniqueKey; the result fits
    // updatePurchaseOrderPushFlagByUniqueKey.
    @Override
    public List<String> getPurchaseOrderUniqueKeyByOrderProduct(String oldUniqueKey) {
        final String _sql = "SELECT uniqueFKPurchaseOrder FROM PurchaseOrderProdEntity WHERE uniqueFKProduct =? GROUP BY uniqueFKPurchaseOrder";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Same SQL as getExpenseEntityUniqueKeyByDetailsAccount, so both return the same distinct
    // expense keys for the same account key.
    @Override
    public List<String> getExpensesByExpenseDetails(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyExpensesEntity FROM ExpenseEntryDetailsEntity WHERE uniqueKeyExpensesAccountEntity =? GROUP BY uniqueKeyExpensesEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct uniqueKeyOtherTable values of OtherChargeEntity rows on the charge account
    // oldUniqueKey. Read it before updateOtherChargesEntity, since that call moves the rows off
    // oldUniqueKey.
    @Override
    public List<String> getSaleKeyByOtherCharges(String oldUniqueKey) {
        final String _sql = "SELECT uniqueKeyOtherTable FROM OtherChargeEntity WHERE uniqueKeyOtherChargeAccountEntry =? GROUP BY uniqueKeyOtherTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    // Distinct estimate keys of EstOtherChargeEntity rows on the charge account oldUniqueKey; read
    // it before updateEstOtherChargesEntity moves those rows.
    @Override
    public List<String> getEstOrderKeyByOtherCharges(String oldUniqueKey) {
        final String _sql = "SELECT uniqueFKEstimate FROM EstOtherChargeEntity WHERE uniqueFKOtherChargeAccountEntry =? GROUP BY uniqueFKEstimate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (oldUniqueKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldUniqueKey);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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

    /**
     Get selected Expense uniquekey list and update ExpensesEntity module Push flag
     **/
    @Override
    public void updateExpenseEntityFromAccount(List<String> uniqueKeyList) {
        // Builds the same statement as updateExpensePushFlagByUniqueKey, so the two give the same
        // result for the same list. A null list throws NullPointerException at size(); an empty
        // list yields IN (), which SQLite takes as an empty set, so no row changes.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ExpensesEntity SET pushFlag = 2 WHERE uniqueKeyExpensesEntity IN (");
        final int _inputSize = uniqueKeyList.size();
        // Adds one ? per key separated by commas, so three keys make the SQL end in IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled anew on each call because the placeholder count depends on the list size; a
        // list longer than SQLite's host-parameter limit makes this compile fail before any row
        // changes.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds in list order from index 1, matching the placeholders; a null entry binds NULL and
        // matches nothing, and a repeated key only repeats a value inside IN.
        for (String _item : uniqueKeyList) {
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
     Get selected Sale uniquekey list and update SalesEntity module Push flag
     **/
    @Override
    public void updateSalePushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on every SalesEntity row whose uniqueKeySales is in the list, e.g. the
        // keys from getSaleUniqueKeyByProduct. Keys with no sale are ignored, an empty list
        // changes nothing, and a null list throws at size().
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE SalesEntity SET pushFlag = 2 WHERE uniqueKeySales IN (");
        final int _inputSize = uniqueKeyList.size();
        // For a two-key list the SQL ends in IN (?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Each key fills the next placeholder in list order, with null entries bound as NULL.
        for (String _item : uniqueKeyList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The flag update commits in its own transaction, or with the caller's outer one if there
        // is one.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     Get selected Purchase uniquekey list and update PurchaseEntity module Push flag
     **/
    @Override
    public void updatePurchasePushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on every PurchaseEntity row whose uniqueKeyPurchase is in the list, e.g.
        // from getPurchaseUniqueKeyByProduct. Keys with no purchase are ignored; an empty list
        // changes nothing.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE PurchaseEntity SET pushFlag = 2 WHERE uniqueKeyPurchase IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call because the SQL text changes with the list length.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uniqueKeyList) {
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
     Get selected Expense uniquekey list and update ExpensesEntity module Push flag
     **/
    @Override
    public void updateExpensePushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on ExpensesEntity rows whose uniqueKeyExpensesEntity is in the list,
        // e.g. from getExpensesByExpenseDetails; the SQL is identical to that of
        // updateExpenseEntityFromAccount.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE ExpensesEntity SET pushFlag = 2 WHERE uniqueKeyExpensesEntity IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The placeholder count equals the list size, so each call compiles its own statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uniqueKeyList) {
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
     Get selected Estimate uniquekey list and update EstimateEntity module Push flag
     **/
    @Override
    public void updateEstimatePushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on EstimateEntity rows whose uniqueEstimateId is in the list, e.g. from
        // getEstimateUniqueKeyByProduct or getEstOrderKeyByOtherCharges. Unknown keys are ignored
        // and an empty list changes nothing.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE EstimateEntity SET pushFlag = 2 WHERE uniqueEstimateId IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds keys in list order; a null entry matches no estimate.
        for (String _item : uniqueKeyList) {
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
     Get selected SaleOrder uniquekey list and update SaleOrderEntity module Push flag
     **/
    @Override
    public void updateSaleOrderPushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on SaleOrderEntity rows whose uniqueSaleOrderId is in the list, e.g.
        // from getSaleOrderUniqueKeyByOrderProduct; an empty list changes nothing.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE SaleOrderEntity SET pushFlag = 2 WHERE uniqueSaleOrderId IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call, since the number of placeholders follows the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uniqueKeyList) {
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
     Get selected SaleReturn uniquekey list and update SalesReturnEntity module Push flag
     **/
    @Override
    public void updateSaleReturnPushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on SalesReturnEntity rows whose uniqueKeySalesReturn is in the list,
        // e.g. from getSaleReturnUniqueKeyByReturnProduct; unknown keys are ignored.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE SalesReturnEntity SET pushFlag = 2 WHERE uniqueKeySalesReturn IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // One placeholder per key, bound in list order.
        for (String _item : uniqueKeyList) {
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
     Get selected PurchaseReturn uniquekey list and update PurchaseReturnEntity module Push flag
     **/
    @Override
    public void updatePurchaseReturnPushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on PurchaseReturnEntity rows whose uniqueKeyPurchaseReturn is in the
        // list, e.g. from getPurchaseReturnUniqueKeyByReturnProduct; an empty list changes
        // nothing.
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE PurchaseReturnEntity SET pushFlag = 2 WHERE uniqueKeyPurchaseReturn IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Keys are bound in list order; a null entry binds NULL and matches no row.
        for (String _item : uniqueKeyList) {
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
     Get selected PurchaseOrder uniquekey list and update PurchaseOrderEntity module Push flag
     **/
    @Override
    public void updatePurchaseOrderPushFlagByUniqueKey(List<String> uniqueKeyList) {
        // Sets pushFlag 2 on PurchaseOrderEntity rows whose uniquePurchaseOrderId is in the list,
        // e.g. from getPurchaseOrderUniqueKeyByOrderProduct. Unknown keys are ignored, an empty
        // list changes nothing and a null list throws at size().
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE PurchaseOrderEntity SET pushFlag = 2 WHERE uniquePurchaseOrderId IN (");
        final int _inputSize = uniqueKeyList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : uniqueKeyList) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Like every writer here, the update runs in a transaction on __db that commits only if
        // executeUpdateDelete returns normally.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
