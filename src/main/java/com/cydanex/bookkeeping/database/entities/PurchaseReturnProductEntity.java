/*
 * Holds one returned product line of a purchase return as a mutable bean. It carries a row id,
 * keys for the line, the return and the product, copied product details, rate, base rate,
 * quantity, discount figures and total. Every member is a plain accessor with no checks or derived
 * values. Unlike the purchase line type it keeps no taxRate, so appliedTax is its only tax-related
 * field.
 */
package com.cydanex.bookkeeping.database.entities;

public class PurchaseReturnProductEntity {
    private long purchaseReturnProductId;
    /**
     * The = "" initializer binds only to unit, the last name in this declaration. Every other
     * string here still starts as null, so on a new instance only getUnit() returns a non-null
     * value.
     */
    private String uniqueKeyPurchaseReturnProduct,
            uniqueKeyFKPurchaseReturn,
            uniqueKeyFKProduct,
            productName,
            productCode,
            description,
            appliedTax,
            listItemCustomField,
            unit="";
    /**
     * discountFlag starts at 0 and is stored as given; this class never checks it against the
     * discount fields.
     */
    private int discountFlag;
    /**
     * baseRate has no initializer but still starts at 0.0 like the others, and discountAmount = 0
     * is widened from int to 0.0.
     */
    private double rate = 0.0, qty = 0.0, total = 0.0, baseRate,
            discountAmount = 0, discountPercentage = 0.0;
    /**
     * orgId starts at 0. No constructor is declared, so the implicit no-argument one is the only
     * way to create an instance.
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

    public long getPurchaseReturnProductId() {
        return purchaseReturnProductId;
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

    public String getUniqueKeyPurchaseReturnProduct() {
        return uniqueKeyPurchaseReturnProduct;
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

    public void setPurchaseReturnProductId(long purchaseReturnProductId) {
        this.purchaseReturnProductId = purchaseReturnProductId;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * total is stored as passed in; changing qty, rate or a discount does not update it.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKPurchaseReturn(String uniqueKeyFKPurchaseReturn) {
        this.uniqueKeyFKPurchaseReturn = uniqueKeyFKPurchaseReturn;
    }

    public void setUniqueKeyPurchaseReturnProduct(String uniqueKeyPurchaseReturnProduct) {
        this.uniqueKeyPurchaseReturnProduct = uniqueKeyPurchaseReturnProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
