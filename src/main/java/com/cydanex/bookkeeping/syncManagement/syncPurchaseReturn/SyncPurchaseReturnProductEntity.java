/*
 * Holds one product line of a purchase return as a mutable bean. Each of its 17 private fields has
 * exactly one getter and one setter. None of them validates, converts or derives anything. Because
 * the constructor takes no arguments, the object is filled field by field through the setters.
 * Nothing here links the amounts, so total, rates and discounts must be kept consistent by whoever
 * sets them.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn;

public class SyncPurchaseReturnProductEntity {
    private long orgId;
    private String productName;
    private String productCode;
    /**
     * Unit starts as an empty string, so getUnit returns "" rather than null until it is set. This
     * differs from the other String fields, which stay null until set. Calling setUnit(null) can
     * still make unit null.
     */
    private String unit="";
    private double qty;
    private double baseRate;
    /**
     * The class keeps baseRate and rate side by side and never relates them, so any difference
     * between them has to be set by the caller.
     */
    private double rate;
    private String description;
    /**
     * discountFlag is an int that defaults to 0. The class does not use it to pick between
     * discountAmount and discountPercentage, and it stores both as given.
     */
    private int discountFlag;
    private double discountAmount;
    private double discountPercentage;
    private String appliedTax;
    private String listItemCustomField;
    /**
     * Total is stored, not computed. For example, qty 2 and rate 5 leave total at 0 unless
     * setTotal(10) is called.
     */
    private double total;
    private String uniqueKeyFKPurchaseReturn;
    private String uniqueKeyFKProduct;
    /**
     * The three key fields are plain strings that are null until set. Nothing here checks their
     * format or uniqueness, or whether the records they name exist.
     */
    private String uniqueKeyPurchaseReturnProduct;


    /**
     * The constructor leaves every number at 0 and every String at null except unit. The setters
     * must therefore run before the getters return meaningful data.
     */
    public SyncPurchaseReturnProductEntity() {
    }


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

    public void setUniqueKeyPurchaseReturnProduct(String uniqueKeyPurchaseReturnProduct) {
        this.uniqueKeyPurchaseReturnProduct = uniqueKeyPurchaseReturnProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
