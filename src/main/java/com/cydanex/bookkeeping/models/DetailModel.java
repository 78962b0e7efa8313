/*
 * Holds one report line as a plain bean, and nothing here derives one amount from another.
 * taxable, taxAppliedOnItem and amountAfterTax are stored as given, so a line with qty 2 and rate
 * 50 keeps whatever taxable value the caller set rather than 100 minus the discount.
 */
package com.cydanex.bookkeeping.models;

/**
 * One line of a detailed sales or purchase report.
 */
public class DetailModel {
    private String customerName;
    private String formatNumber;
    /**
     * A String, not a Date, and no format is checked, so sorting or parsing depends on the caller.
     */
    private String deviceCreatedDate;
    private int itemPosition;
    private String productName;
    /**
     * Quantity is a double, so a fractional amount such as 1.5 is kept. The money fields are
     * doubles too and carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double qty;
    private double rate;
    private double discountAmount;
    private double taxable;
    private double taxAppliedOnItem;
    /**
     * Stored value only; setting qty or rate later does not update it.
     */
    private double amountAfterTax;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getFormatNumber() {
        return formatNumber;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNumber = formatNumber;
    }

    public String getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public void setDeviceCreatedDate(String deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTaxable() {
        return taxable;
    }

    public void setTaxable(double taxable) {
        this.taxable = taxable;
    }

    public double getTaxAppliedOnItem() {
        return taxAppliedOnItem;
    }

    public void setTaxAppliedOnItem(double taxAppliedOnItem) {
        this.taxAppliedOnItem = taxAppliedOnItem;
    }

    public double getAmountAfterTax() {
        return amountAfterTax;
    }

    public void setAmountAfterTax(double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }
}
