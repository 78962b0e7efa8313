/*
 * Links a sale order and its order line item to a sale and its sale line item, with a sold
 * quantity, status code, comment, push flag, organisation and server modified date. Accessors only
 * read or assign their fields. Some string keys start as "" and others as null, so a new object
 * returns a mix of the two until its setters are called.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class SaleOrderSaleMapping {
    /**
     * This field, uniqueKeySales, comment and uniqueSaleOrderId start as "", so a new object
     * returns "" rather than null. The setters accept null, so the empty default only lasts until
     * it is overwritten.
     */
    private String uniqueSOMappingId = "";
    private String uniqueKeySales = "";
    /**
     * Starts at 0 and is stored without a range check.
     */
    private int statusCode = 0;
    private String comment = "";
    private int pushFlag;
    private long orgId;
    /**
     * Null until set. The getter returns the stored instance itself.
     */
    private Date serverModifiedDate;
    private String uniqueSaleOrderId = "";
    /**
     * This field and uniqueSaleLineItemId have no initialiser, so unlike the order and sale keys
     * they start as null.
     */
    private String uniqueOrderLineItemId;
    private String uniqueSaleLineItemId;
    /**
     * A double, so fractional quantities are allowed. It defaults to 0.0.
     */
    private double soldQuantity;

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getSoldQuantity() {
        return soldQuantity;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUniqueOrderLineItemId() {
        return uniqueOrderLineItemId;
    }

    public String getUniqueSOMappingId() {
        return uniqueSOMappingId;
    }

    public String getUniqueSaleLineItemId() {
        return uniqueSaleLineItemId;
    }

    public String getUniqueSaleOrderId() {
        return uniqueSaleOrderId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setSoldQuantity(double soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
    }

    public void setUniqueOrderLineItemId(String uniqueOrderLineItemId) {
        this.uniqueOrderLineItemId = uniqueOrderLineItemId;
    }

    public void setUniqueSOMappingId(String uniqueSOMappingId) {
        this.uniqueSOMappingId = uniqueSOMappingId;
    }

    public void setUniqueSaleLineItemId(String uniqueSaleLineItemId) {
        this.uniqueSaleLineItemId = uniqueSaleLineItemId;
    }

    public void setUniqueSaleOrderId(String uniqueSaleOrderId) {
        this.uniqueSaleOrderId = uniqueSaleOrderId;
    }
}
