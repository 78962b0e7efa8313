/*
 * Describes one product line inside a sale order. It keeps keys for the line, its product and its
 * parent order, the quantity, rate, discount and tax inputs, the stored line total, and sync data.
 * The fields are plain storage: total is set separately from qty, rate, discount and tax and is
 * never recomputed here, so a caller that changes one of them must update total itself. Unlike the
 * order class it is not Serializable but is Cloneable, and a copy keeps the same keys until they
 * are set again.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class SaleOrderProdEntity implements Cloneable {
    private String uniqueKeySOProdEntity;

    private String uniqueFKProduct;

    /**
     * Holds the parent order's key as a string. Nothing in this class checks that a matching order
     * exists.
     */
    private String uniqueFKSaleOrder;

    private long saleOrderProdId;
    private String appliedTax;
    /**
     * Both a percentage and an absolute discount are kept, with discountFlag as a separate int.
     * Neither setter touches the other fields, so which discount applies is decided outside this
     * class.
     */
    private double discountPercentage;
    private double discountAmount;
    private int pushFlag;
    private Date serverModifiedDate;
    private String description;
    private String unit;
    private double qty;
    private double rate;
    private double taxRate;
    private int discountFlag;
    private double total;
    private long orgId;
    private String listItemCustomField;
    private Date deviceCreatedDate;
    private String productName;
    private String productCode;
    /**
     * The bean property name is rateAdded, because the getter is isRateAdded() and the setter is
     * setRateAdded(). JavaBeans introspection therefore reports the property as rateAdded, not
     * isRateAdded.
     */
    private boolean isRateAdded;

    /**
     * Object.clone makes a shallow field-by-field copy. Primitives and Strings are copied, but
     * both Date fields point at the same Date objects as the original, so mutating a date in place
     * affects both. The method is public, unlike the protected default, so code outside the
     * package can copy a line; the Object result must be cast back.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAppliedTax() {
        return this.appliedTax;
    }

    public String getDescription() {
        return this.description;
    }

    public Date getDeviceCreatedDate() {
        return this.deviceCreatedDate;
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

    public String getProductName() {
        return this.productName;
    }

    public int getPushFlag() {
        return this.pushFlag;
    }

    public double getQty() {
        return this.qty;
    }

    public double getRate() {
        return this.rate;
    }

    public long getSaleOrderProdId() {
        return this.saleOrderProdId;
    }

    public Date getServerModifiedDate() {
        return this.serverModifiedDate;
    }

    public double getTaxRate() {
        return this.taxRate;
    }

    public double getTotal() {
        return this.total;
    }

    public String getUniqueFKProduct() {
        return this.uniqueFKProduct;
    }

    public String getUniqueFKSaleOrder() {
        return this.uniqueFKSaleOrder;
    }

    public String getUniqueKeySOProdEntity() {
        return this.uniqueKeySOProdEntity;
    }

    public String getUnit() {
        return this.unit;
    }

    public boolean isRateAdded() {
        return this.isRateAdded;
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setRateAdded(boolean isRateAdded) {
        this.isRateAdded = isRateAdded;
    }

    public void setSaleOrderProdId(long saleOrderProdId) {
        this.saleOrderProdId = saleOrderProdId;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Stores the value as given and derives nothing from qty, rate, discount or tax. For example,
     * setting qty to 2 and rate to 5 leaves total at its previous value until setTotal(10) is
     * called.
     */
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
