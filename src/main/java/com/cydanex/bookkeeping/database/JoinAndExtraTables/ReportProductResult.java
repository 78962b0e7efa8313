/*
 * Holds one line of a product report: a name, quantity, amount and units, string period fields, a
 * product key and an isExpanded flag. It implements Serializable without a declared
 * serialVersionUID, so the default version changes whenever its fields change.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * POJO class for product report results.
 */
public class ReportProductResult implements Serializable {
    /**
     * Every String field except titleName starts as "" and the numbers start at 0.00, so a new
     * object reads as an empty zero line rather than nulls.
     */
    private String name = "";
    private double quantity = 0.00;
    private double amount = 0.00;
    private String units = "";
    /**
     * Exposed through isExpanded and setExpanded, which follows the bean naming for a boolean
     * property called expanded.
     */
    private boolean isExpanded = false;
    /**
     * The only String field with no default, so getTitleName returns null until it is set.
     */
    private String titleName;
    /**
     * The week, month_year and createdDate values are plain strings, and no date parsing or
     * formatting happens here, so their format is whatever the caller stores.
     */
    private String weekStart = "";
    private String weekEnd = "";
    private String month_year = "";
    private String productUniqueKey = "";
    private String createdDate = "";


    public double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getMonth_year() {
        return month_year;
    }

    public String getName() {
        return name;
    }

    public String getProductUniqueKey() {
        return productUniqueKey;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getUnits() {
        return units;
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setMonth_year(String month_year) {
        this.month_year = month_year;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductUniqueKey(String productUniqueKey) {
        this.productUniqueKey = productUniqueKey;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public void setWeekEnd(String weekEnd) {
        this.weekEnd = weekEnd;
    }

    public void setWeekStart(String weekStart) {
        this.weekStart = weekStart;
    }
}
