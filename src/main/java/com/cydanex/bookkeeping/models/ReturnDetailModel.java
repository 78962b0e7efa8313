/*
 * Holds the details of one returned line item: customer, invoice and format numbers, invoice and
 * creation dates as text, product, returned quantity and rate, item position, tax, discount and
 * taxable amounts, and a sale or purchase quantity and rate. It is Serializable and every field is
 * a String or a primitive, so an instance serializes whole. No method computes or checks a value,
 * so consistency between the figures rests with callers.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * <h1>Return Detail model</h1>
 * <p>
 * This class is used to create model for sale purchase return related operation like payment details,qty,rate,tax etc
 */

public class ReturnDetailModel implements Serializable {
    private String customerName;
    private String invoiceFormatNo;
    /**
     * Dates are held as Strings, so their format is whatever the caller stored; no parsing or
     * validation happens here.
     */
    private String invoiceDate;
    private String formatNumber;
    private String productName;
    private double returnQty;
    private double returnRate;
    private String deviceCreatedDate;
    /**
     * A plain int that defaults to 0, so an unset position cannot be told apart from a stored 0.
     */
    private int itemPosition;
    /**
     * These amounts are stored as given: a taxable of 100 and a tax of 18 do not make
     * amountAfterTax 118 unless a caller sets it.
     */
    private double amountAfterTax;
    private double taxAppliedOnItem;
    private double discountAmount;
    private double taxable;
    /**
     * The explicit 0d equals the double default; both values stay 0 until their setters are
     * called.
     */
    private double salePurchaseQty = 0d;
    private double salePurchaseRate = 0d;

    public double getAmountAfterTax() {
        return amountAfterTax;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getFormatNumber() {
        return formatNumber;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceFormatNo() {
        return invoiceFormatNo;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public String getProductName() {
        return productName;
    }

    public double getReturnQty() {
        return returnQty;
    }

    public double getReturnRate() {
        return returnRate;
    }

    public double getSalePurchaseQty() {
        return salePurchaseQty;
    }

    public double getSalePurchaseRate() {
        return salePurchaseRate;
    }

    public double getTaxAppliedOnItem() {
        return taxAppliedOnItem;
    }

    public double getTaxable() {
        return taxable;
    }

    public void setAmountAfterTax(double amountAfterTax) {
        this.amountAfterTax = amountAfterTax;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDeviceCreatedDate(String deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNumber = formatNumber;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceFormatNo(String invoiceFormatNo) {
        this.invoiceFormatNo = invoiceFormatNo;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReturnQty(double returnQty) {
        this.returnQty = returnQty;
    }

    public void setReturnRate(double returnRate) {
        this.returnRate = returnRate;
    }

    public void setSalePurchaseQty(double salePurchaseQty) {
        this.salePurchaseQty = salePurchaseQty;
    }

    public void setSalePurchaseRate(double salePurchaseRate) {
        this.salePurchaseRate = salePurchaseRate;
    }

    public void setTaxAppliedOnItem(double taxAppliedOnItem) {
        this.taxAppliedOnItem = taxAppliedOnItem;
    }

    public void setTaxable(double taxable) {
        this.taxable = taxable;
    }
}
