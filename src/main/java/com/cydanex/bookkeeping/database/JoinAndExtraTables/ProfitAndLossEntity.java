/*
 * Holds one row of profit and loss figures as public fields, with accessors only for name and the
 * negative closing stock count.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

public class ProfitAndLossEntity  implements Serializable {
    public double saleAmount, cogsAmount, grossProfitLoss, expenseAmt, otherIncome, otherExpense;

    public String uniqueKey, name;
    public String unit,saleAndSaleReturnValue;
    public int dataType=0;
    public int orderNo;
    public double saleReturnAmount;

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed Double, which is null if null was set; unboxing that into a double throws
     * NullPointerException.
     */
    public Double getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNegativeClosingStockCount(Double negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }

    public Double negativeClosingStockCount = 0.0;

    public ProfitAndLossEntity() {
        super();
    }

    /**
     * Stores the six totals as given and does not derive grossProfitLoss from the others.
     * saleReturnAmount, dataType, orderNo and the strings keep their defaults.
     */
    public ProfitAndLossEntity(double saleAmount, double cogsAmount, double grossProfitLoss, double expenseAmt, double otherIncome, double otherExpense) {
        this.saleAmount = saleAmount;
        this.cogsAmount = cogsAmount;
        this.grossProfitLoss = grossProfitLoss;
        this.expenseAmt = expenseAmt;
        this.otherIncome = otherIncome;
        this.otherExpense = otherExpense;
    }
}
