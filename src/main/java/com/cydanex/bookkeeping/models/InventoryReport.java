/*
 * Holds one row of an inventory report: product identity, opening, in, out and closing quantities
 * with their values, dates, a rate and cost price, and preformatted display strings. Numeric
 * fields start at 0.0 and most text fields at an empty string, so a freshly built row yields zeros
 * and blanks rather than nulls. The class only stores and returns these values; figures such as
 * closing stock are worked out by whoever fills it, and nothing here checks that opening plus in
 * minus out equals closing, for example 10 + 5 - 3 = 12.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.Date;

public class InventoryReport implements Serializable {
    /**
     * calculatedStock sits beside closingStock as its own field; the two are set independently and
     * may differ.
     */
    private double closingStock = 0.0;
    private double calculatedStock = 0.0;
    private double openingStock = 0.0;
    private double openingStockValue = 0.0;

    /**
     * uniqueKeyProduct has no default and stays null until set, unlike the name, description and
     * unit strings below, which start empty.
     */
    private String uniqueKeyProduct;
    private String productName = "";
    private String productDesc = "";
    private String productUnit = "";
    private double inStock = 0.0;
    private double outStock = 0.0;
    private double closingStockValue = 0.0;
    /**
     * displayDate and the other display strings hold text formatted elsewhere, so they do not
     * follow later changes to the numeric fields beside them.
     */
    private String displayDate = "";

    /**
     * Both dates are java.util.Date references stored and returned as they are, so a caller that
     * mutates a returned Date also changes this row.
     */
    private Date deviceCreateDate;
    private Date inventoryDate;
    private boolean isReturnProduct;
    /**
     * isCollapse starts false while isCollapseReconcile starts true, so the two flags begin with
     * opposite values.
     */
    private boolean isCollapse = false;
    /**
     * inOutType starts at 0; the codes it takes are set by callers, and this class does not
     * interpret them.
     */
    private int inOutType = 0;
    /**
     * Null until set.
     */
    private String uniqueKeyInventoryReconcile;
    private boolean isCollapseReconcile = true;

    private double rate = 0.0;
    private double purchaseReceivedValue = 0.0;
    /**
     * The getter and setter keep the field's spelling, getDiplayPurchaseReceived and
     * setDiplayPurchaseReceived, so callers must use those exact names.
     */
    private String diplayPurchaseReceived = "";
    private String displayClosingBalance = "";
    private String displaySaleIssued = "";
    private double saleIssuedValue = 0.0;
    /**
     * costPrice is stored apart from rate; neither is derived from the other here.
     */
    private double costPrice = 0.0;

    /**
     * The no-argument constructor leaves every field at its declared default.
     */
    public InventoryReport() {

    }

    public double getCalculatedStock() {
        return calculatedStock;
    }

    public double getClosingStock() {
        return closingStock;
    }

    public double getClosingStockValue() {
        return closingStockValue;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public String getDiplayPurchaseReceived() {
        return diplayPurchaseReceived;
    }

    public String getDisplayClosingBalance() {
        return displayClosingBalance;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public String getDisplaySaleIssued() {
        return displaySaleIssued;
    }

    public int getInOutType() {
        return inOutType;
    }

    public double getInStock() {
        return inStock;
    }

    public Date getInventoryDate() {
        return inventoryDate;
    }

    public double getOpeningStock() {
        return openingStock;
    }

    public double getOpeningStockValue() {
        return openingStockValue;
    }

    public double getOutStock() {
        return outStock;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public double getPurchaseReceivedValue() {
        return purchaseReceivedValue;
    }

    public double getRate() {
        return rate;
    }

    public double getSaleIssuedValue() {
        return saleIssuedValue;
    }

    public String getUniqueKeyInventoryReconcile() {
        return uniqueKeyInventoryReconcile;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public boolean isCollapse() {
        return isCollapse;
    }

    public boolean isCollapseReconcile() {
        return isCollapseReconcile;
    }

    public boolean isReturnProduct() {
        return isReturnProduct;
    }

    public void setCalculatedStock(double calculatedStock) {
        this.calculatedStock = calculatedStock;
    }

    public void setClosingStock(double closingStock) {
        this.closingStock = closingStock;
    }

    public void setClosingStockValue(double closingStockValue) {
        this.closingStockValue = closingStockValue;
    }

    public void setCollapse(boolean collapse) {
        isCollapse = collapse;
    }

    public void setCollapseReconcile(boolean collapseReconcile) {
        isCollapseReconcile = collapseReconcile;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setDiplayPurchaseReceived(String diplayPurchaseReceived) {
        this.diplayPurchaseReceived = diplayPurchaseReceived;
    }

    public void setDisplayClosingBalance(String displayClosingBalance) {
        this.displayClosingBalance = displayClosingBalance;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public void setDisplaySaleIssued(String displaySaleIssued) {
        this.displaySaleIssued = displaySaleIssued;
    }

    public void setInOutType(int inOutType) {
        this.inOutType = inOutType;
    }

    public void setInStock(double inStock) {
        this.inStock = inStock;
    }

    public void setInventoryDate(Date inventoryDate) {
        this.inventoryDate = inventoryDate;
    }

    public void setOpeningStock(double openingStock) {
        this.openingStock = openingStock;
    }

    public void setOpeningStockValue(double openingStockValue) {
        this.openingStockValue = openingStockValue;
    }

    public void setOutStock(double outStock) {
        this.outStock = outStock;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setPurchaseReceivedValue(double purchaseReceivedValue) {
        this.purchaseReceivedValue = purchaseReceivedValue;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setReturnProduct(boolean returnProduct) {
        isReturnProduct = returnProduct;
    }

    public void setSaleIssuedValue(double saleIssuedValue) {
        this.saleIssuedValue = saleIssuedValue;
    }

    public void setUniqueKeyInventoryReconcile(String uniqueKeyInventoryReconcile) {
        this.uniqueKeyInventoryReconcile = uniqueKeyInventoryReconcile;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

}
