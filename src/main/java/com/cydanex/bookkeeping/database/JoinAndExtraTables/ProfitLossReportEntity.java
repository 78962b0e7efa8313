/*
 * Holds one period's profit and loss figures: sales, purchases, expenses, returns, stock
 * positions, cost of goods sold, other income and expense, the net result, a display label and
 * week bounds. Every number is stored as supplied, and no method derives one figure from another.
 * The caller must therefore set netProfitLoss, changeInStock and the related figures so they
 * agree. The class is Serializable, and its only logic is the fallback in getDisplayDate.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import com.cydanex.bookkeeping.utilities.Utils;

import java.io.Serializable;
import java.util.Date;

public class ProfitLossReportEntity implements Serializable {

    private Date createDate;
    /**
     * Starts as the empty string rather than null.
     */
    private String displayDate = "";
    /**
     * Set to zero explicitly, which matches the primitive default, so an unset figure reports 0.0.
     */
    private double saleAmount=0.0,purchaseAmount=0.0,expenseAmount=0.0,returnAmount=0.0,openingStock=0.0,closingStock=0.0,changeInStock=0.0,netProfitLoss=0.0,cogsAmount=0.0,otherIncome=0.0,otherExpense=0.0;
    private Date weekStart, weekEnd;
    /**
     * The report value is held both as text here and as a double in saleValueReportInDouble. Each
     * setter updates only its own field, so both must be set for the two to agree.
     */
    private String saleValueReport;
    /**
     * Stays false until setHasSaleReturn(true) is called.
     */
    private boolean hasSaleReturn=false;
    private double saleValueReportInDouble;
    /**
     * Has no explicit initialiser, so it takes the default 0.0 like the other figures.
     */
    private double profitLossBeforeExpense;

    public double getChangeInStock() {
        return changeInStock;
    }

    public double getClosingStock() {
        return closingStock;
    }

    public double getCogsAmount() {
        return cogsAmount;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Returns displayDate only when Utils.isStringNotNull accepts it; otherwise it returns the
     * empty string instead of the stored value.
     */
    public String getDisplayDate() {
        if(Utils.isStringNotNull(displayDate)){
            return displayDate;
        }
        return "";
    }

    public double getExpenseAmount() {
        return expenseAmount;
    }

    public double getNetProfitLoss() {
        return netProfitLoss;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOtherExpense() {
        return otherExpense;
    }

    public double getOtherIncome() {
        return otherIncome;
    }

    public double getProfitLossBeforeExpense() {
        return profitLossBeforeExpense;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public String getSaleValueReport() {
        return saleValueReport;
    }

    public double getSaleValueReportInDouble() {
        return saleValueReportInDouble;
    }

    public Date getWeekEnd() {
        return weekEnd;
    }

    /**
     * Returns the stored Date itself, so changing it changes this entity.
     */
    public Date getWeekStart() {
        return weekStart;
    }

    public boolean isHasSaleReturn() {
        return hasSaleReturn;
    }

    public void setChangeInStock(double changeInStock) {
        this.changeInStock = changeInStock;
    }

    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    public void setCogsAmount(double cogsAmount) {
        this.cogsAmount = cogsAmount;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setExpenseAmount(double expenseAmount) {
        this.expenseAmount = expenseAmount;
    }

    public void setHasSaleReturn(boolean hasSaleReturn) {
        this.hasSaleReturn = hasSaleReturn;
    }

    public void setNetProfitLoss(double netProfitLoss) {
        this.netProfitLoss = netProfitLoss;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public void setOtherExpense(double otherExpense) {
        this.otherExpense = otherExpense;
    }

    public void setOtherIncome(double otherIncome) {
        this.otherIncome = otherIncome;
    }

    public void setProfitLossBeforeExpense(double profitLossBeforeExpense) {
        this.profitLossBeforeExpense = profitLossBeforeExpense;
    }

    public void setPurchaseAmount(double purchaseAmount) {
        this.purchaseAmount = purchaseAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleValueReport(String saleValueReport) {
        this.saleValueReport = saleValueReport;
    }

    public void setSaleValueReportInDouble(double saleValueReportInDouble) {
        this.saleValueReportInDouble = saleValueReportInDouble;
    }

    public void setWeekEnd(Date weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(Date weekStart) {
        this.weekStart = weekStart;
    }
}
