/*
 * Holds one row of a profit and loss report: a display date label, two int type codes, sales,
 * purchase/COGS and expense amounts, a total, and the DateRange used for filtering. Every amount
 * starts at 0.0. totalAmount holds only what a caller stores and is not derived from the other
 * three amounts.
 */
package com.cydanex.bookkeeping.models;

import com.cydanex.bookkeeping.utilities.DateRange;

/**
 * <h1>Profit Loss Report model</h1>
 * <p>
 * This class is used to create model for the profit loss report.. get or set date or type values
 */
public class ProfitLossReportParentModel {
    private String displayDate;
    private int profitLossType;
    private int reportType;
    /**
     * The explicit 0.0 matches the double default, so a row whose amounts are never set reads as
     * zero rather than as missing.
     */
    private double salesAmount = 0.0;
    private double purchaseCogsAmount = 0.0;
    private double expenseAmount = 0.0;
    private double totalAmount = 0.0;
    /**
     * Starts null; the getter returns the same DateRange reference that was passed to the setter.
     */
    private DateRange dateRangeForFilter;

    public DateRange getDateRangeForFilter() {
        return dateRangeForFilter;
    }

    public void setDateRangeForFilter(DateRange dateRangeForFilter) {
        this.dateRangeForFilter = dateRangeForFilter;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public int getProfitLossType() {
        return profitLossType;
    }

    public void setProfitLossType(int profitLossType) {
        this.profitLossType = profitLossType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public double getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(double salesAmount) {
        this.salesAmount = salesAmount;
    }

    public double getPurchaseCogsAmount() {
        return purchaseCogsAmount;
    }

    public void setPurchaseCogsAmount(double purchaseCogsAmount) {
        this.purchaseCogsAmount = purchaseCogsAmount;
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
