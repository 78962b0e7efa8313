/*
 * Holds one row of product and stock-movement data as flat properties: several string keys,
 * quantities, a rate, two dates, two integer codes and a returned flag. Its accessors store and
 * return values unchanged, and clone gives a shallow field-by-field copy, so a row can be
 * duplicated and its primitive or string fields edited without touching the original.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * One stock movement of a product, or one reconciliation entry, as the inventory queries return it.
 */
public class InventoryWithReconcileEntity implements Cloneable {

    private String uniqueKeyProduct;
    private String uniqueKeyInventoryReconcile;
    private String productName;
    private String productDesc;
    private String unit;
    /**
     * Quantity, rate and entryQty are doubles, so fractional amounts are kept but sums can show
     * binary rounding, for example 0.1 plus 0.2 giving 0.30000000000000004; all three start at 0.
     */
    private double quantity;
    private double rate;
    /**
     * Both Date fields start as null; their getters and setters pass the same Date object through,
     * so mutating a returned Date changes this entity too.
     */
    private Date createdDate;
    private double entryQty;
    private Date deviceCreateDate;
    /**
     * inOrOut and entryType are plain ints with no range check here; a value never set reads as 0.
     */
    private int inOrOut;
    private int entryType;
    private String salePurchaseRef;
    private boolean productReturned;
    private String uniqueKeyLineItemProduct;

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getUniqueKeyInventoryReconcile() {
        return uniqueKeyInventoryReconcile;
    }

    public void setUniqueKeyInventoryReconcile(String uniqueKeyInventoryReconcile) {
        this.uniqueKeyInventoryReconcile = uniqueKeyInventoryReconcile;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public double getEntryQty() {
        return entryQty;
    }

    public void setEntryQty(double entryQty) {
        this.entryQty = entryQty;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public int getInOrOut() {
        return inOrOut;
    }

    public void setInOrOut(int inOrOut) {
        this.inOrOut = inOrOut;
    }

    public int getEntryType() {
        return entryType;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public String getSalePurchaseRef() {
        return salePurchaseRef;
    }

    public void setSalePurchaseRef(String salePurchaseRef) {
        this.salePurchaseRef = salePurchaseRef;
    }

    public boolean isProductReturned() {
        return productReturned;
    }

    public void setProductReturned(boolean productReturned) {
        this.productReturned = productReturned;
    }

    public String getUniqueKeyLineItemProduct() {
        return uniqueKeyLineItemProduct;
    }

    public void setUniqueKeyLineItemProduct(String uniqueKeyLineItemProduct) {
        this.uniqueKeyLineItemProduct = uniqueKeyLineItemProduct;
    }

    /**
     * Works because the class implements Cloneable, so the declared checked exception is not
     * thrown here, though callers must still catch it. super.clone copies every field: the clone
     * shares the two Date objects with the original, while its doubles, ints and boolean are
     * independent copies.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
