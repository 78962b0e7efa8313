/*
 * Holds one order product line and the order number it belongs to, as plain fields with a getter
 * and setter each and no logic of its own. Implementing Serializable lets a whole line be written
 * to and read from a Java object stream. That works because every field is a primitive, a String
 * or a Date, and each of those can be serialized.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;
import java.util.Date;

/**
 * A product line of an order joined with its order number, as the order product queries return it.
 */
public class OrderProdEntity implements Serializable {

    /**
     * Null until set. Nothing here ties it to uniqueFKOrder, so whoever fills the object has to
     * keep the two consistent.
     */
    private String orderNumber;
    private String uniqueKeySOProdEntity;
    private String appliedTax;
    /**
     * discountAmount, discountFlag and discount are independent fields. No setter derives one from
     * another, so changing one leaves the others as they were.
     */
    private double discountAmount;
    private int discountFlag;
    /**
     * Both foreign keys are plain strings, and nothing here checks that they name existing rows.
     */
    private String uniqueFKProduct;
    private String uniqueFKOrder;
    private String productName;
    /**
     * Quantities are doubles, so fractional amounts such as 2.5 are kept as given. pendingQty is
     * stored as set, not computed from orderQty.
     */
    private double orderQty;
    private double pendingQty;
    private double rate;
    private String unit;
    private String description;
    /**
     * taxRate, discount and total are stored values. total is not recalculated when rate,
     * quantity, tax or discount change.
     */
    private double taxRate;
    private double discount;
    private double total;
    /**
     * A Date is mutable, and the getter returns this same instance, so changing the returned Date
     * in place also changes this object.
     */
    private Date createDate;
    /**
     * False on a new instance until setRateAdded is called.
     */
    private boolean rateAdded;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUniqueKeySOProdEntity() {
        return uniqueKeySOProdEntity;
    }

    public void setUniqueKeySOProdEntity(String uniqueKeySOProdEntity) {
        this.uniqueKeySOProdEntity = uniqueKeySOProdEntity;
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public void setUniqueFKProduct(String uniqueFKProduct) {
        this.uniqueFKProduct = uniqueFKProduct;
    }

    public String getUniqueFKOrder() {
        return uniqueFKOrder;
    }

    public void setUniqueFKOrder(String uniqueFKOrder) {
        this.uniqueFKOrder = uniqueFKOrder;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getOrderQty() {
        return orderQty;
    }

    public void setOrderQty(double orderQty) {
        this.orderQty = orderQty;
    }

    public double getPendingQty() {
        return pendingQty;
    }

    public void setPendingQty(double pendingQty) {
        this.pendingQty = pendingQty;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public boolean isRateAdded() {
        return rateAdded;
    }

    public void setRateAdded(boolean rateAdded) {
        this.rateAdded = rateAdded;
    }

    /**
     * Declared after the accessors but handled like every other field, including in serialization.
     * Null until set.
     */
    private String listItemCustomField;

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }
}
