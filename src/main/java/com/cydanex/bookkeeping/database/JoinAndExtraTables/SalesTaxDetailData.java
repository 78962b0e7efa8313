/*
 * Carries one row of tax detail: the applied tax and account names, a calculated tax amount, a
 * creation date and a week start and end, each with a plain getter and setter.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class SalesTaxDetailData {

    private String appliedTax;

    private Date createDate;

    private String nameOfAccount;

    /**
     * A double with no rounding applied here, so a total built by adding these values can carry
     * binary fraction error, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double calculateTax;

    private Date weekEnd;

    /**
     * Nothing checks that weekStart falls before weekEnd; the getters return the stored Date
     * objects themselves, so changing one from outside changes this row.
     */
    private Date weekStart;

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getCalculateTax() {
        return calculateTax;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public Date getWeekEnd() {
        return weekEnd;
    }

    public Date getWeekStart() {
        return weekStart;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setCalculateTax(double calculateTax) {
        this.calculateTax = calculateTax;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setWeekEnd(Date weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(Date weekStart) {
        this.weekStart = weekStart;
    }
}
