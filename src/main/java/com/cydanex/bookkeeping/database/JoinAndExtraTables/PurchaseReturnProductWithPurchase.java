/*
 * Carries one row's values in private fields, each behind a getter and setter pair that reads or
 * writes it with no checks or conversion. No field is derived from another, so qty, rate, total
 * and the discount fields agree only if whoever fills the object sets them together. Every field
 * except unit starts at its Java default of null, 0 or 0.0.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * POJO class for product and purchase return table join result.
 */
public class PurchaseReturnProductWithPurchase {
    private String productCode;
    private String productName;
    /**
     * Starts as an empty string rather than null, so a row filled without a unit still returns ""
     * from getUnit unless setUnit(null) is called.
     */
    private String unit = "";
    private String description;
    private String appliedTax;
    /**
     * qty, rate, baseRate and total are stored independently, so total is not computed from them:
     * setting qty to 2 and rate to 5 leaves total at 0.0 until setTotal is called.
     */
    private double qty;
    private double rate;
    private double baseRate;
    private double total;
    private double discountPercentage;
    private double discountAmount;
    /**
     * Stored as any int with no range check, and nothing in this class uses it to choose between
     * discountPercentage and discountAmount.
     */
    private int discountFlag;
    /**
     * The four key strings are kept exactly as given, and nothing here checks that they are
     * non-null or that they match one another.
     */
    private String uniqueKeyFKPurchaseReturn;
    private String uniqueKeyPurchaseReturnProduct;
    private String uniqueKeyFKProduct;
    private String uniqueKeyPurchaseProduct;
    /**
     * Left at 0 when setOrgId is never called.
     */
    private long orgId;
    private Date uniqueReturnDate;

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

    public long getOrgId() {
        return orgId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public double getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    public String getUniqueKeyFKPurchaseReturn() {
        return uniqueKeyFKPurchaseReturn;
    }

    public String getUniqueKeyPurchaseProduct() {
        return uniqueKeyPurchaseProduct;
    }

    public String getUniqueKeyPurchaseReturnProduct() {
        return uniqueKeyPurchaseReturnProduct;
    }

    /**
     * Returns the stored Date object itself, so mutating it through the returned reference also
     * changes this row.
     */
    public Date getUniqueReturnDate() {
        return uniqueReturnDate;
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

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKPurchaseReturn(String uniqueKeyFKPurchaseReturn) {
        this.uniqueKeyFKPurchaseReturn = uniqueKeyFKPurchaseReturn;
    }

    public void setUniqueKeyPurchaseProduct(String uniqueKeyPurchaseProduct) {
        this.uniqueKeyPurchaseProduct = uniqueKeyPurchaseProduct;
    }

    public void setUniqueKeyPurchaseReturnProduct(String uniqueKeyPurchaseReturnProduct) {
        this.uniqueKeyPurchaseReturnProduct = uniqueKeyPurchaseReturnProduct;
    }

    public void setUniqueReturnDate(Date uniqueReturnDate) {
        this.uniqueReturnDate = uniqueReturnDate;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
