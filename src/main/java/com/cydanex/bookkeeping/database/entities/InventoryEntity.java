/*
 * Plain mutable holder of one inventory row's stock, rate, date and sync fields, with only getters
 * and setters and no logic. Any figure such as balanceStock is whatever the caller set, and unset
 * fields keep the Java defaults of null, zero or false.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class InventoryEntity {


    /**
     * String keys tie the row to a line item and a product, and the class does not check them for
     * null or uniqueness.
     */
    private String uniqueKeyLineItemProduct;
    private String productUnit;
    private String productInvoiceName;
    /**
     * Quantities and rates are doubles, so fractional units are allowed and sums of them can carry
     * floating-point rounding.
     */
    private double balanceStock;
    /**
     * rate and productRate are stored and set separately, and nothing here derives one from the
     * other.
     */
    private double rate;
    private double productRate;
    /**
     * These are two independent timestamps, and neither setter fills the other.
     */
    private Date deviceCreateDate;
    private Date createdDate;
    private long orgId;
    /**
     * enable and type are plain ints with no range check here, so any value the caller passes is
     * kept.
     */
    private int enable;
    private int type;
    /**
     * Bean-style tools that go through the accessors see a property named openingStock, while
     * field-based mappers see isOpeningStock.
     */
    private boolean isOpeningStock;
    private boolean productReturned;
    private String uniqueKeyProduct;
    private double quantity;
    private String invoiceName;
    /**
     * Holds whichever push-flag value the caller assigns, and nothing here interprets it.
     */
    private int pushFlag;
    /**
     * The field name itself starts with get, so its accessors are getGetUniqueKeyForeignKeyOther
     * and setGetUniqueKeyForeignKeyOther. Renaming the field changes the names that any
     * field-based mapping expects.
     */
    private String getUniqueKeyForeignKeyOther;

    public String getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public String getProductInvoiceName() {
        return productInvoiceName;
    }

    public void setProductInvoiceName(String productInvoiceName) {
        this.productInvoiceName = productInvoiceName;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public void setInvoiceName(String invoiceName) {
        this.invoiceName = invoiceName;
    }


    public String getGetUniqueKeyForeignKeyOther() {
        return getUniqueKeyForeignKeyOther;
    }

    public void setGetUniqueKeyForeignKeyOther(String getUniqueKeyForeignKeyOther) {
        this.getUniqueKeyForeignKeyOther = getUniqueKeyForeignKeyOther;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public boolean isOpeningStock() {
        return isOpeningStock;
    }

    public void setOpeningStock(boolean openingStock) {
        isOpeningStock = openingStock;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getProductRate() {
        return productRate;
    }

    public void setProductRate(double productRate) {
        this.productRate = productRate;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isProductReturned() {
        return productReturned;
    }

    public void setProductReturned(boolean productReturned) {
        this.productReturned = productReturned;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public double getBalanceStock() {
        return balanceStock;
    }

    public void setBalanceStock(double balanceStock) {
        this.balanceStock = balanceStock;
    }

    public String getUniqueKeyLineItemProduct() {
        return uniqueKeyLineItemProduct;
    }

    public void setUniqueKeyLineItemProduct(String uniqueKeyLineItemProduct) {
        this.uniqueKeyLineItemProduct = uniqueKeyLineItemProduct;
    }
}
