/*
 * Holds one product line of an estimate as a plain mutable bean. It carries a row id, string keys
 * for itself, its estimate and its product, copied product details, quantity, rate, discount and
 * tax figures, sync fields and two timestamps. Callers fill it through setters and read it back
 * through getters. No method checks or derives anything, so values such as total stay exactly as
 * last set. clone() gives a field-by-field copy so a line can be duplicated before it is edited.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

/**
 * Implementing Cloneable is what lets Object.clone() succeed in clone() below; without it that
 * call throws CloneNotSupportedException.
 */
public class EstProdEntity implements Cloneable{
    private long estProdEntityId;
    /**
     * None of these strings has an initializer, so every one starts as null and its getter returns
     * null until the matching setter runs.
     */
    private String
            uniqueKeyEstProdEntity,
            /*foreign key*/ uniqueFKEstimate,
            /*foreign key*/ uniqueFKProduct,
            description,
            productCode,
            productName,
            appliedTax, unit;
    /**
     * Each double starts at 0.0 whether or not the initializer is written out, so a new line reads
     * quantity, rate and total as zero. total is a separate stored value: changing qty, rate or a
     * discount here never updates it.
     */
    private double qty, rate, total, discountPercentage = 0.0, discountAmount = 0.0, taxRate = 0.0;
    private int discountFlag;

    private long orgId;
    private int pushFlag;
    private Date serverModifiedDate;
    private Date deviceCreatedDate;
    private String listItemCustomField;

    /**
     * Leaves every field at its default, so an empty line can be created and then filled through
     * setters.
     */
    public EstProdEntity() {
    }

    @Override
    public Object clone() throws
            CloneNotSupportedException {
        // Object.clone() copies each field. Primitives and String references are independent
        // afterwards, but both Date fields point to the same Date objects in the original and the
        // copy, so calling setTime on one copy's date changes the other's too. Replace a date
        // through its setter rather than mutating it in place.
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

    public long getEstProdEntityId() {
        return estProdEntityId;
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

    public String getUniqueFKEstimate() {
        return uniqueFKEstimate;
    }

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public String getUniqueKeyEstProdEntity() {
        return uniqueKeyEstProdEntity;
    }

    public String getUnit() {
        return unit;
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

    public void setEstProdEntityId(long estProdEntityId) {
        this.estProdEntityId = estProdEntityId;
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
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

    public void setUniqueFKEstimate(String uniqueFKEstimate) {
        this.uniqueFKEstimate = uniqueFKEstimate;
    }

    public void setUniqueFKProduct(String uniqueFKProduct) {
        this.uniqueFKProduct = uniqueFKProduct;
    }

    public void setUniqueKeyEstProdEntity(String uniqueKeyEstProdEntity) {
        this.uniqueKeyEstProdEntity = uniqueKeyEstProdEntity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
