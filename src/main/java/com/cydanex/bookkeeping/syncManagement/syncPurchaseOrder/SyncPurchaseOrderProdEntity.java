/*
 * Holds one purchase order line as plain fields, each with a getter and a setter; values go in and
 * come out unchanged, with no computation or checking. It carries the same values as the estimate
 * line holder, but without a product code, with a rateAdded flag, and with keys named for the
 * purchase order. Unset numbers are 0, the flag false and strings null.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseOrder;

/**
 * Plain holder for one purchase order line in sync, sent in the purchase order upload and read
 * back from the pull response.
 */
public class SyncPurchaseOrderProdEntity {
    private long orgId;
    private long deviceCreatedDate;
    private String productName;
    private String unit;
    private double qty;
    private double rate;
    /**
     * A boolean kept next to the rate; it defaults to false and is not tied to the rate's value
     * here, so a rate of 0 with the flag true, or a non-zero rate with it false, is stored exactly
     * as set.
     */
    private boolean rateAdded;
    /**
     * Flag, amount and percentage for the discount are all stored; none is chosen or derived from
     * another here.
     */
    private int discountFlag;
    private double discountAmount;
    private double discountPercentage;
    private String description;
    private String appliedTax;
    private double taxRate;
    private String listItemCustomField;
    /**
     * The total is stored as set, not computed from quantity, rate, discount and tax: for example
     * qty 3 and rate 10 leave the total at 0 until setTotal is called.
     */
    private double total;
    /**
     * Key of this line, then keys named for its purchase order and its product; they are plain
     * strings stored as given, with no check that they refer to anything.
     */
    private String uniqueKeyPOProdEntity;
    private String uniqueFKPurchaseOrder;
    private String uniqueFKProduct;

    public long getOrgId() {
        return orgId;
    }

    public long getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnit() {
        return unit;
    }

    public double getQty() {
        return qty;
    }

    public double getRate() {
        return rate;
    }

    public boolean isRateAdded() {
        return rateAdded;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public String getDescription() {
        return description;
    }

    public String getAppliedTax() {
        return appliedTax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public String getListItemCustomField() {
        return listItemCustomField;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueKeyPOProdEntity() {
        return uniqueKeyPOProdEntity;
    }

    public String getUniqueFKPurchaseOrder() {
        return uniqueFKPurchaseOrder;
    }

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * Setting the flag does not touch the rate, and setting the rate does not touch the flag.
     */
    public void setRateAdded(boolean rateAdded) {
        this.rateAdded = rateAdded;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setListItemCustomField(String listItemCustomField) {
        this.listItemCustomField = listItemCustomField;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyPOProdEntity(String uniqueKeyPOProdEntity) {
        this.uniqueKeyPOProdEntity = uniqueKeyPOProdEntity;
    }

    public void setUniqueFKPurchaseOrder(String uniqueFKPurchaseOrder) {
        this.uniqueFKPurchaseOrder = uniqueFKPurchaseOrder;
    }

    public void setUniqueFKProduct(String uniqueFKProduct) {
        this.uniqueFKProduct = uniqueFKProduct;
    }
}
