/*
 * Carries one order report row as plain fields filled through setters, with no logic of its own.
 * Unlike OrderProdEntity it does not implement Serializable.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * One line of the order report: an order and a product's ordered, fulfilled and pending quantity.
 */
public class OrderReportData {

    private String name;
    private String orderNo;
    private Date orderDate;
    /**
     * The three quantities are stored separately, and pendingQty is not computed here from
     * orderQty and fulfillQty. A caller that sets one has to set the others to keep them
     * consistent.
     */
    private double orderQty;
    private double fulfillQty;
    private double pendingQty;
    private String unit;
    /**
     * An int code whose values are defined outside this class. It reads 0 until set.
     */
    private int orderStatus;
    private String keyValue;
    private String uniqueKeyProduct;
    // Filled by the report view model from the stock list, not by the query.
    private String currentStock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(double orderQty) {
        this.orderQty = orderQty;
    }

    public double getFulfillQty() {
        return fulfillQty;
    }

    public void setFulfillQty(double fulfillQty) {
        this.fulfillQty = fulfillQty;
    }

    public double getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(double pendingQty) {
        this.pendingQty = pendingQty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    /**
     * Returns text rather than a number, so it holds whatever string the filler formatted, or null
     * if it was never set.
     */
    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }
}
