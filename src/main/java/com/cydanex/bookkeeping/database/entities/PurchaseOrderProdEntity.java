/*
 * Represents one product line of a purchase order as a mutable bean. It holds a row id, its own
 * string key, keys of the purchase order and product it links, copied product details, quantity,
 * rate, discount and tax figures, a rate-added marker, sync fields and two timestamps. Every
 * accessor stores or returns a field unchanged, so any total is whatever a caller last set.
 * clone() gives a shallow copy for duplicating a line.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

/**
 * Implementing Cloneable is required for super.clone() in clone() to return a copy instead of
 * throwing CloneNotSupportedException.
 */
public class PurchaseOrderProdEntity implements Cloneable{
    private long purchaseOrderProdId;
    /**
     * Every string here starts as null; only an explicit setter call gives it a value.
     */
    private String
            uniqueKeyPOProdEntity,
            /*foreign key*/ uniqueFKPurchaseOrder,
            /*foreign key*/ uniqueFKProduct,
            description,
            productCode,
            productName,
            appliedTax,
            listItemCustomField,
            unit;
    /**
     * The written-out 0.0 initializers match the default for double, so qty, rate and total also
     * start at 0.0. Nothing recomputes total from the other figures.
     */
    private double qty, rate, total, discountPercentage = 0.0, discountAmount = 0.0, taxRate = 0.0;
    private int discountFlag;

    /**
     * Starts false. The getter is isRateAdded() and the setter is setRateAdded(), so bean-style
     * tools see a property named rateAdded rather than isRateAdded.
     */
    private boolean isRateAdded;

    private long orgId;
    private int pushFlag;
    private Date serverModifiedDate;
    private Date deviceCreatedDate;

    /**
     * Leaves every field at its default, so an empty line can be built and then filled through
     * setters.
     */
    public PurchaseOrderProdEntity() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Makes a field-by-field copy. Numbers, the boolean and String references become
        // independent, but serverModifiedDate and deviceCreatedDate stay shared with the original.
        // Do not mutate either date in place on a copy; set a new Date instead.
        return super.clone();
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public String getDescription() {
        return description;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public long getPurchaseOrderProdId() {
        return purchaseOrderProdId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public double getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public String getUniqueFKPurchaseOrder() {
        return uniqueFKPurchaseOrder;
    }

    public String getUniqueKeyPOProdEntity() {
        return uniqueKeyPOProdEntity;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isRateAdded() {
        return isRateAdded;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseOrderProdId(long purchaseOrderProdId) {
        this.purchaseOrderProdId = purchaseOrderProdId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRateAdded(boolean rateAdded) {
        isRateAdded = rateAdded;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueFKProduct(String uniqueFKProduct) {
        this.uniqueFKProduct = uniqueFKProduct;
    }

    public void setUniqueFKPurchaseOrder(String uniqueFKPurchaseOrder) {
        this.uniqueFKPurchaseOrder = uniqueFKPurchaseOrder;
    }

    public void setUniqueKeyPOProdEntity(String uniqueKeyPOProdEntity) {
        this.uniqueKeyPOProdEntity = uniqueKeyPOProdEntity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
