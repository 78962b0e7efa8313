/*
 * Holds one product line of a sale return as a mutable bean. Each of its 18 private fields has
 * exactly one getter and one setter, and none of them validates or computes. Its fields match the
 * purchase-return line, plus a cost-of-goods value. Because the constructor takes no arguments,
 * callers fill the object through the setters and must keep the amounts consistent themselves.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleReturn;

public class SyncSaleReturnProductEntity {

    private String productName;
    private String productCode;
    /**
     * Unit starts as an empty string, so getUnit returns "" rather than null until it is set.
     * Every other String field starts null. Calling setUnit(null) can still make unit null.
     */
    private String unit = "";
    private double qty;
    /**
     * baseRate and rate are separate doubles with no relation enforced. Changing one does not
     * adjust the other or total.
     */
    private double baseRate;
    private double rate;
    private String description;
    /**
     * discountFlag defaults to 0. Neither discountAmount nor discountPercentage is selected or
     * recalculated from it here.
     */
    private int discountFlag;
    private double discountAmount;
    private double discountPercentage;
    private String appliedTax;
    private String listItemCustomField;
    /**
     * Total is not derived. For example, qty 4 and rate 2.5 leave total at 0 until setTotal(10) is
     * called.
     */
    private double total;
    /**
     * cogsValue is stored exactly as set. It is not computed from qty, baseRate or rate, and it
     * does not feed into total.
     */
    private double cogsValue;

    /**
     * orgId is a long that stays 0 until set, so an unset line cannot be told apart from one set
     * to 0.
     */
    private long orgId;
    private String uniqueKeyFKSaleReturn;
    private String uniqueKeyFKProduct;
    /**
     * The key fields are plain strings that are null until set. Nothing here checks their format
     * or uniqueness, or whether the records they name exist.
     */
    private String uniqueKeySaleReturnProduct;


    /**
     * The constructor sets nothing beyond the field defaults, so the setters must run before the
     * getters return meaningful data.
     */
    public SyncSaleReturnProductEntity() {
    }





    public String getAppliedTax() {
        return appliedTax;
    }

    public double getBaseRate() {
        return baseRate;
    }

    public double getCogsValue() {
        return cogsValue;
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

    public String getUniqueKeyFKSaleReturn() {
        return uniqueKeyFKSaleReturn;
    }

    public String getUniqueKeySaleReturnProduct() {
        return uniqueKeySaleReturnProduct;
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

    public void setCogsValue(double cogsValue) {
        this.cogsValue = cogsValue;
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

    public void setUniqueKeyFKSaleReturn(String uniqueKeyFKSaleReturn) {
        this.uniqueKeyFKSaleReturn = uniqueKeyFKSaleReturn;
    }

    public void setUniqueKeySaleReturnProduct(String uniqueKeySaleReturnProduct) {
        this.uniqueKeySaleReturnProduct = uniqueKeySaleReturnProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
