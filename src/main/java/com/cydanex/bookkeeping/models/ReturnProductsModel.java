/*
 * Holds one product line of a return: keys linking it to the return and to the product, a rate and
 * a quantity, a formatted number and a creation date. All access goes through plain getters and
 * setters, with no validation and no derived values.
 */
package com.cydanex.bookkeeping.models;

import java.util.Date;

public class ReturnProductsModel {
    private String uniqueKeyReturnProduct;
    private String uniqueKeyProduct;
    /**
     * Rate and quantity are doubles, so fractional quantities fit, and both are 0.0 until set. Any
     * line total has to be computed by the caller.
     */
    private double salePurchaseRate;
    private double salePurchaseQty;
    private String formatNumber;
    private Date createdDate;

    public Date getCreatedDate() {
        return createdDate;
    }

    public String getFormatNumber() {
        return formatNumber;
    }

    public double getSalePurchaseQty() {
        return salePurchaseQty;
    }

    public double getSalePurchaseRate() {
        return salePurchaseRate;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUniqueKeyReturnProduct() {
        return uniqueKeyReturnProduct;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setFormatNumber(String formatNumber) {
        this.formatNumber = formatNumber;
    }

    public void setSalePurchaseQty(double salePurchaseQty) {
        this.salePurchaseQty = salePurchaseQty;
    }

    public void setSalePurchaseRate(double salePurchaseRate) {
        this.salePurchaseRate = salePurchaseRate;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUniqueKeyReturnProduct(String uniqueKeyReturnProduct) {
        this.uniqueKeyReturnProduct = uniqueKeyReturnProduct;
    }
}
