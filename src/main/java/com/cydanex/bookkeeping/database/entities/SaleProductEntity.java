/*
 * Carries one product line of a sale. It holds string keys for the line, its product and its sale,
 * matching numeric ids, the base and applied rates, quantity, discount and tax inputs, the line
 * total and a custom-field string. It is a plain mutable holder with an explicit no-argument
 * constructor, so it can be created empty and filled through its setters; no method computes or
 * checks any value. It is neither Serializable nor Cloneable, so copying an instance means calling
 * each setter with the source's getter values.
 */
package com.cydanex.bookkeeping.database.entities;

public class SaleProductEntity {
    private String uniqueKeySaleProduct;

    private String uniqueKeyFKProduct;

    private String uniqueKeyFKSale;

    /**
     * The numeric productId and saleId exist beside the string keys uniqueKeyFKProduct and
     * uniqueKeyFKSale. The class keeps no link between each pair, so callers set them separately.
     */
    private long productId;

    private long saleProductEntityId;

    /**
     * baseRate is stored apart from rate. Both default to 0.0, and neither setter changes the
     * other.
     */
    private double baseRate;

    private double qty;
    private double rate;
    private double total;
    private double discountPercentage;
    private double discountAmount;
    private int discountFlag;
    /**
     * unit alone starts as an empty string; every other String field in this class starts null.
     */
    private String unit = "";
    private String productCode;
    private String productName;
    private long saleId;
    private String description;
    private long orgId;
    private String appliedTax;
    private double taxRate;
    private String listItemCustomField;

    /**
     * The constructor is left empty, so every field takes its declared default: 0 for numbers,
     * null for most strings and "" for unit.
     */
    public SaleProductEntity() {
    }

    public String getAppliedTax() {
        return this.appliedTax;
    }

    public double getBaseRate() {
        return this.baseRate;
    }

    public String getDescription() {
        return this.description;
    }

    public double getDiscountAmount() {
        return this.discountAmount;
    }

    public int getDiscountFlag() {
        return this.discountFlag;
    }

    public double getDiscountPercentage() {
        return this.discountPercentage;
    }

    public String getListItemCustomField() {
        return this.listItemCustomField;
    }

    public long getOrgId() {
        return this.orgId;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public long getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public double getQty() {
        return this.qty;
    }

    public double getRate() {
        return this.rate;
    }

    public long getSaleId() {
        return this.saleId;
    }

    public long getSaleProductEntityId() {
        return this.saleProductEntityId;
    }

    public double getTaxRate() {
        return this.taxRate;
    }

    public double getTotal() {
        return this.total;
    }

    public String getUniqueKeyFKProduct() {
        return this.uniqueKeyFKProduct;
    }

    public String getUniqueKeyFKSale() {
        return this.uniqueKeyFKSale;
    }

    public String getUniqueKeySaleProduct() {
        return this.uniqueKeySaleProduct;
    }

    public String getUnit() {
        return this.unit;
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

    public void setProductId(long productId) {
        this.productId = productId;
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

    public void setSaleId(long saleId) {
        this.saleId = saleId;
    }

    public void setSaleProductEntityId(long saleProductEntityId) {
        this.saleProductEntityId = saleProductEntityId;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUniqueKeyFKSale(String uniqueKeyFKSale) {
        this.uniqueKeyFKSale = uniqueKeyFKSale;
    }

    public void setUniqueKeySaleProduct(String uniqueKeySaleProduct) {
        this.uniqueKeySaleProduct = uniqueKeySaleProduct;
    }

    /**
     * Accepts null, which replaces the empty-string default, so readers of unit cannot rely on it
     * being non-null.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
