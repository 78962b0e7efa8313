/*
 * Holds one entry of a ranked report: a name with an amount, a percent share and an int color,
 * optionally with quantity, units and a product key. Three constructors cover an empty entry, the
 * four core values, and those values plus quantity and units. percentWithSign and uniqueProductKey
 * can only be set through setters, and the class implements Serializable.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

/**
 * POJO class for top report results.
 */

public class ReportTopResult implements Serializable {
    private String uniqueProductKey;
    private String name = "";
    private double quantity = 0.00;
    private double amount = 0.00;
    private String units = "";
    /**
     * Stored as given and never computed here, so an amount of 25 out of a total of 200 shows 12.5
     * only if the caller passes 12.5.
     */
    private double percent;
    /**
     * A separate string that is not kept in step with percent, so setting percent to 12.5 leaves
     * it unchanged.
     */
    private String percentWithSign;
    private int color;
    private boolean isExpanded = false;

    /**
     * Leaves quantity at 0.00, units at "" and both uniqueProductKey and percentWithSign null.
     */
    public ReportTopResult(String name, double amount, double percent, int color) {
        this.name = name;
        this.amount = amount;
        this.percent = percent;
        this.color = color;
    }

    /**
     * Also sets quantity and units, but uniqueProductKey and percentWithSign still start null.
     */
    public ReportTopResult(String name, double amount, double percent, int color, double quantity, String units) {
        this.name = name;
        this.amount = amount;
        this.percent = percent;
        this.color = color;
        this.quantity = quantity;
        this.units = units;
    }

    /**
     * Leaves name at "", amount and quantity at 0.00, percent at 0.0 and color at 0.
     */
    public ReportTopResult() {
    }

    public double getAmount() {
        return amount;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public double getPercent() {
        return percent;
    }

    public String getPercentWithSign() {
        return percentWithSign;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUniqueProductKey() {
        return uniqueProductKey;
    }

    public String getUnits() {
        return units;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setPercentWithSign(String percentWithSign) {
        this.percentWithSign = percentWithSign;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUniqueProductKey(String uniqueProductKey) {
        this.uniqueProductKey = uniqueProductKey;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
