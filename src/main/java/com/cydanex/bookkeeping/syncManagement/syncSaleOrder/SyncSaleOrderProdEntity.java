/*
 * Holds one product line of a sale order as a mutable bean. Each of its 18 private fields has
 * exactly one accessor and one setter. Unlike the return-line entities, it carries a tax rate, a
 * rate-added flag and a device creation time, and it has no product code or base rate. No method
 * computes or checks anything, so the caller supplies consistent values for quantity, rate,
 * discounts, tax and total.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleOrder;

public class SyncSaleOrderProdEntity {
    private long orgId;
    /**
     * deviceCreatedDate is a long that stays 0 until set. The class does not interpret its unit or
     * epoch.
     */
    private long deviceCreatedDate;
    private String productName;
    /**
     * Unit has no initializer here, so unlike the return-line entities getUnit returns null until
     * setUnit is called.
     */
    private String unit;
    private double qty;
    private double rate;
    /**
     * The boolean is read through isRateAdded, following the JavaBean naming rule for boolean
     * properties. It defaults to false.
     */
    private boolean rateAdded;
    private int discountFlag;
    private double discountAmount;
    private double discountPercentage;
    private String description;
    private String appliedTax;
    /**
     * taxRate is a number held apart from the appliedTax string. Neither is derived from the
     * other, so changing one leaves the other untouched.
     */
    private double taxRate;
    private String listItemCustomField;
    /**
     * Total is stored as given. For example, qty 3, rate 4 and a 2.0 discountAmount do not produce
     * 10 here unless setTotal(10) is called.
     */
    private double total;

    private String uniqueKeySOProdEntity;
    private String uniqueFKSaleOrder;
    /**
     * The three key fields are plain strings that are null until set. Nothing here enforces that
     * they are unique or that the records they name exist.
     */
    private String uniqueFKProduct;


    /**
     * The no-argument constructor leaves numbers at 0, the flag false and every String null. The
     * setters must fill the object before it is read.
     */
    public SyncSaleOrderProdEntity() {
    }



    public String getAppliedTax() {
        return appliedTax;
    }

    public String getDescription() {
        return description;
    }

    public long getDeviceCreatedDate() {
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

    public String getProductName() {
        return productName;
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

    public String getUniqueFKProduct() {
        return uniqueFKProduct;
    }

    public String getUniqueFKSaleOrder() {
        return uniqueFKSaleOrder;
    }

    public String getUniqueKeySOProdEntity() {
        return uniqueKeySOProdEntity;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isRateAdded() {
        return rateAdded;
    }

    public void setAppliedTax(String appliedTax) {
        this.appliedTax = appliedTax;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(long deviceCreatedDate) {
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRateAdded(boolean rateAdded) {
        this.rateAdded = rateAdded;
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

    public void setUniqueFKSaleOrder(String uniqueFKSaleOrder) {
        this.uniqueFKSaleOrder = uniqueFKSaleOrder;
    }

    public void setUniqueKeySOProdEntity(String uniqueKeySOProdEntity) {
        this.uniqueKeySOProdEntity = uniqueKeySOProdEntity;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
