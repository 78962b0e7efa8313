/*
 * Carries one expense line for a report: account, voucher, date, type and amount, with month or
 * week labels for grouping and an expanded flag. All dates are stored as strings, so any
 * formatting or parsing happens outside this class.
 */
package com.cydanex.bookkeeping.models;

public class ExpenseDetailReportModel {

    private String titleName;
    private String month_year;
    private String expenseAccount;
    private String voucherNo;
    private String expenseDate;
    private String expenseType;
    private double amount;
    /**
     * Starts false, so a new row is not expanded until setExpanded(true) is called.
     */
    private boolean isExpanded = false;
    /**
     * Defaults to an empty string rather than null, so getNotes returns "" on a fresh object until
     * a setter replaces it; setNotes(null) still stores null.
     */
    private String notes = "";
    /**
     * weekStart and weekEnd are plain strings with no check that the start comes before the end.
     */
    private String weekStart;
    private String weekEnd;


    public double getAmount() {
        return amount;
    }

    public String getExpenseAccount() {
        return expenseAccount;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public String getMonth_year() {
        return month_year;
    }

    public String getNotes() {
        return notes;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getWeekEnd() {
        return weekEnd;
    }

    public String getWeekStart() {
        return weekStart;
    }


    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setExpenseAccount(String expenseAccount) {
        this.expenseAccount = expenseAccount;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    public void setMonth_year(String month_year) {
        this.month_year = month_year;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }
}
