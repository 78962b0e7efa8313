/*
 * Describes one product line of a purchase as a mutable bean. It holds a row id, string keys for
 * the line, its purchase and its product, copied product details, rate, base rate, quantity, tax
 * rate, discount figures and total. Getters and setters only move values in and out; no member
 * derives total or checks a range. Unlike the estimate and purchase-order line types, it has no
 * clone(), sync flag or dates.
 */
package com.cydanex.bookkeeping.database.entities;

/**
 * Not Cloneable, so copying a line means building a new instance and setting each field.
 */
public class PurchaseProductEntity {
    private long purchaseProductEntityId;
    /**
     * These strings carry no initializer and start as null.
     */
    private String uniqueKeyPurchaseProduct,
            uniqueKeyPurchase,
            uniqueKeyProduct,
            productName,
            productCode,
            description,
            appliedTax, listItemCustomField,unit;
    /**
     * Kept as an int alongside both discountAmount and discountPercentage; this class does not use
     * it to choose between them.
     */
    private int discountFlag;
    /**
     * discountAmount = 0 is an int literal widened to 0.0, so every double here starts at zero,
     * just as it would with no initializers. baseRate is stored apart from rate, and neither
     * setter adjusts the other.
     */
    private double rate = 0.0, qty = 0.0, taxRate = 0.0, total = 0.0, baseRate = 0.0,
            discountAmount = 0, discountPercentage = 0.0;
    /**
     * orgId starts at 0. No constructor is declared, so only the implicit no-argument one exists.
     */
    private long orgId;

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public String getDescription() {
        return description;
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

    public long getPurchaseProductEntityId() {
        return purchaseProductEntityId;
    }

    public double getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniqueKeyPurchaseProduct() {
        return uniqueKeyPurchaseProduct;
    }

    public String getUnit() {
        return unit;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setBaseRate(double baseRate) {
        this.baseRate = baseRate;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public void setPurchaseProductEntityId(long purchaseProductEntityId) {
        this.purchaseProductEntityId = purchaseProductEntityId;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueKeyPurchaseProduct(String uniqueKeyPurchaseProduct) {
        this.uniqueKeyPurchaseProduct = uniqueKeyPurchaseProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
