/*
 * A mutable data holder of eleven private fields, all readable through getters and ten writable
 * through setters that assign the argument directly with no validation. Five fields have
 * initializers, so a new object reports empty strings for its mapping id, comment, sale order id
 * and sales key and a zero status code without any setter being called.
 */
package com.cydanex.bookkeeping.syncManagement.orderMapping;

public class SyncOrderSaleMapping {
    /**
     * Unlike uniquePOMappingId in the purchase mapping, this id starts as an empty string, so a
     * check for null alone does not detect an unset mapping id here.
     */
    private String uniqueSOMappingId = "";
    private long orgId;
    private int rejectedFor;
    /**
     * soldQuantity keeps whatever double is passed, including 0.0 or negative values.
     */
    private double soldQuantity;
    private long serverUpdatedTime;
    /**
     * The sale and order line item ids have no initializer and stay null until their setters run.
     */
    private String uniqueSaleLineItemId;
    private String uniqueOrderLineItemId;

    private String comment = "";
    private int statusCode = 0;
    private String uniqueSaleOrderId = "";
    private String uniqueKeySales = "";

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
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

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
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

    // Ignores the given value; rejectedFor is left unchanged.
    public void setRejectedFor(int statusCode) {
    }
}
