package com.cydanex.bookkeeping.database.dao;

import androidx.lifecycle.LiveData;

import com.cydanex.bookkeeping.database.JoinAndExtraTables.ProfitAndLossEntityNew;
import com.cydanex.bookkeeping.database.JoinAndExtraTables.RemainingStockEntity;
import com.cydanex.bookkeeping.models.InventoryAllProduct;
import com.cydanex.bookkeeping.models.NameAmountModel;

import java.util.Date;
import java.util.List;

/**
 * The dashboard's figures (DashboardViewModel and its cards): counts and totals of a period, read
 * from the sales, payments, ledger and inventory tables of one organisation. Dates compare as the
 * tables store them (yyyy-MM-dd); a null date leaves that bound open. Ledger totals are debit
 * less credit (drCrType 1 is debit), negated where the figure is a credit balance.
 */
public interface DashboardDao {

    /**
     * Sales amount of the period.
     */
    LiveData<Double> salesTotal(Date book, Date start, Date end, long org);

    /**
     * Number of sales of the period.
     */
    LiveData<Integer> salesCount(Date book, Date start, Date end, long org);

    /**
     * Sales of the period issued as invoices.
     */
    LiveData<Integer> invoiceCount(Date book, Date start, Date end, long org);

    /**
     * Sales of the period not yet issued as invoices.
     */
    LiveData<Integer> draftCount(Date book, Date start, Date end, long org);

    /**
     * Sales of the period with a balance left to pay.
     */
    LiveData<Integer> unpaidCount(Date book, Date start, Date end, long org);

    /**
     * Unpaid sales of the period whose due date is before the period's end.
     */
    LiveData<Integer> overdueCount(Date book, Date start, Date end, long org);

    /**
     * Payments received in the period (debit side, crDrType 1).
     */
    LiveData<Integer> receiptCount(Date book, Date start, Date end, long org);

    /**
     * Payments made in the period (credit side, crDrType 2).
     */
    LiveData<Integer> paymentCount(Date book, Date start, Date end, long org);

    /**
     * Estimates of the period.
     */
    LiveData<Integer> quotationCount(Date book, Date start, Date end, long org);

    /**
     * Sales returns of the period.
     */
    LiveData<Integer> returnCount(Date book, Date start, Date end, long org);

    /**
     * Sale orders of the period.
     */
    LiveData<Integer> orderCount(Date book, Date start, Date end, long org);

    /**
     * Expenses of the period: debit balance of expense accounts (types 5, 9).
     */
    LiveData<Double> expenseTotal(long org, Date start, Date end, Date book);

    /**
     * Income of the period: credit balance of sale and other income accounts (types 1, 6).
     */
    LiveData<Double> incomeTotal(long org, Date start, Date end, Date book);

    /**
     * Costs of the period: purchases, expenses and purchase charges (types 3, 5, 9, 22).
     */
    LiveData<Double> costTotal(Date start, Date end, Date book, long org);

    /**
     * Profit of the period: income less costs.
     */
    LiveData<Double> profitTotal(Date start, Date end, Date book, long org);

    /**
     * Tax of the period: output tax less input tax (type 8).
     */
    LiveData<Double> taxTotal(long org, Date start, Date end, Date book);

    /**
     * Money received into cash and bank in the period.
     */
    LiveData<Double> debitTotal(long org, Date start, Date end, Date book);

    /**
     * Cash and bank balance at the period's end, opening balances included.
     */
    LiveData<Double> bankBalance(long org, Date start, Date end, Date book);

    /**
     * What customers owe at the period's end.
     */
    LiveData<Double> receivableTotal(Date book, Date start, Date end, long org);

    /**
     * What is owed to suppliers at the end date.
     */
    LiveData<Double> payableTotal(long org, Date end, Date book);

    /**
     * Loans, liabilities and deposits taken, at the end date.
     */
    LiveData<Double> creditTotal(long org, Date end, Date book);

    /**
     * Loans and advances given, at the period's end.
     */
    LiveData<Double> loanTotal(long org, Date start, Date end, Date book);

    /**
     * Value of the stock at the period's end, at the rates of its movements.
     */
    LiveData<Double> stockTotal(long org, Date start, Date end, Date book);

    /**
     * Cash and bank accounts with their balance at the end date.
     */
    LiveData<List<NameAmountModel>> nameAmounts(long org, Date end, Date book);

    /**
     * Expense accounts of the period with their amount, largest first.
     */
    List<NameAmountModel> getNameAmountList(long org, Date start, Date end, Date book);

    /**
     * Records written on this device and not yet sent by sync (push flag 1 or 2).
     */
    LiveData<Integer> getPendingCount();

    /**
     * Profit and loss lines by account for the period: the purchase accounts (cost of goods) when cogs is true, else the income and expense accounts.
     */
    List<ProfitAndLossEntityNew> getProfitAndLossList(long org, Date start, Date end, Date book, boolean cogs);

    /**
     * Stock of all products together: opening before the start, in and out during the period, closing at the end, with values at the movements' rates.
     */
    InventoryAllProduct getInventoryAllProduct(long org, Date start, Date end);

    /**
     * Stock of each product before the date, with its value (the valuation method is applied by the caller).
     */
    List<RemainingStockEntity> getOpeningRemainingStock(Date date, int method, long org);

    /**
     * Stock of each product at the date, with its value.
     */
    List<RemainingStockEntity> getClosingRemainingStock(Date date, int method, long org);

    /**
     * Quantity and cost of each product sold in the period, sale returns taken off.
     */
    List<RemainingStockEntity> getRemainingStockForCogs(Date start, Date end, int method, long org);

    /**
     * Cost of the goods sold in the period, sale returns taken off.
     */
    double getCogsValue(long org, Date start, Date end, int method);

    /**
     * Removes the client rows left without a name.
     */
    void deleteTempClients();

    /**
     * Value of the stock at the date, at the rates of its movements.
     */
    double getStockValue(long org, Date end, int method);

    /**
     * Value of the stock at the date, counted from the book-keeping start.
     */
    double getClosingStockAmount(long org, Date end, Date book, int method);

    /**
     * Stock of each product moved in the period, with its value.
     */
    List<RemainingStockEntity> getRemainingStockList(Date start, Date end, int method, long org);

    /**
     * Stock of each product at the date, with its value.
     */
    List<RemainingStockEntity> getRemainingStockTillDate(Date date, int method, long org);

    /**
     * Cost of the goods sold in the period, sale returns taken off.
     */
    double getCogsAmount(long org, Date start, Date end, int method);

    /**
     * Value of the products' opening stock entered up to the date.
     */
    double getOpeningStockAmount(long org, Date end, Date book);

    /**
     * Purchase accounts of the period with their amounts (purchase charges included either way).
     */
    List<ProfitAndLossEntityNew> getPurchaseList(long org, Date start, Date end, Date book, boolean withCharges);

    /**
     * Income and expense accounts with their amounts up to the date.
     */
    List<ProfitAndLossEntityNew> getClosingList(long org, Date end, Date book, boolean inventoryEnabled);

    /**
     * Amount of an account type in the period: debit less credit for side 2, credit less debit for side 1.
     */
    double getAccountTypeAmount(int type, Date start, Date end, Date book, int side, long org);

    /**
     * Expenses of the period (account type 5).
     */
    double getExpenseAmount(long org, Date start, Date end, Date book);

    /**
     * Sales of the period (credit balance of the sale accounts).
     */
    double getSaleAmount(long org, Date start, Date end, Date book);

    /**
     * Income booked before the book-keeping start.
     */
    double getProfitLossOpeningAmount(long org, Date end, Date book);

    /**
     * Purchases and direct expenses booked before the book-keeping start.
     */
    double getDirectExpenseAmount(long org, Date end, Date book);

    /**
     * Amount of an account type booked before the book-keeping start, by side as getAccountTypeAmount.
     */
    double getAccountTypeOpeningAmount(long org, int type, Date end, Date book, int side);

    /**
     * Sales of the period paid in full.
     */
    LiveData<Integer> paidSaleCount(Date book, Date start, Date end, long org);

    /**
     * Purchase amount of the period.
     */
    LiveData<Double> purchaseTotal(Date book, Date start, Date end, long org);

    /**
     * Purchases of the period paid in full.
     */
    LiveData<Integer> paidPurchaseCount(Date book, Date start, Date end, long org);

    /**
     * Purchases of the period with a balance left to pay.
     */
    LiveData<Integer> unpaidPurchaseCount(Date book, Date start, Date end, long org);

    /**
     * Amount of the period's orders (SaleOrderEntity).
     */
    LiveData<Double> saleOrderTotal(Date book, Date start, Date end, long org);

    /**
     * Orders of the period still open (SaleOrderEntity, status neither 4 nor 5).
     */
    LiveData<Integer> pendingSaleOrderCount(Date book, Date start, Date end, long org);

    /**
     * Orders of the period completed (SaleOrderEntity, status 4).
     */
    LiveData<Integer> completedSaleOrderCount(Date book, Date start, Date end, long org);

    /**
     * Amount of the period's orders (PurchaseOrderEntity).
     */
    LiveData<Double> purchaseOrderTotal(Date book, Date start, Date end, long org);

    /**
     * Orders of the period still open (PurchaseOrderEntity, status neither 4 nor 5).
     */
    LiveData<Integer> pendingPurchaseOrderCount(Date book, Date start, Date end, long org);

    /**
     * Orders of the period completed (PurchaseOrderEntity, status 4).
     */
    LiveData<Integer> completedPurchaseOrderCount(Date book, Date start, Date end, long org);
}
