/*
 * Holds one report row that pairs gross and net amounts with a payment figure, labelled by name,
 * unique id and string period fields, plus an isExpanded flag. Values go in through setters and
 * come out unchanged, and nothing is totalled or derived here.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class ReportSalesPaymentExpenseEntity {
    /**
     * None of the String fields has a default, so their getters return null until set.
     */
    private String titleName;
    private String uniqueId;
    private String name;
    private String month_year;
    private String createDate;

    /**
     * The three amounts start at 0.00 and are independent, so a gross of 100 and a net of 90 are
     * stored as given with no check between them.
     */
    private double grossAmount=0.00;
    private double netAmount=0.00;
    private double payment=0.00;
    /**
     * Read through isExpanded() and written through setExpanded(), matching the bean property
     * expanded.
     */
    private boolean isExpanded=false;
    /**
     * Kept as strings rather than Dates, so any range comparison needs parsing by the caller.
     */
    private String weekStart;
    private String weekEnd;

    public String getCreateDate() {
        return createDate;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public String getMonth_year() {
        return month_year;
    }

    public String getName() {
        return name;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public double getPayment() {
        return payment;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getUniqueId() {
        return uniqueId;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setMonth_year(String month_year) {
        this.month_year = month_year;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }
}
