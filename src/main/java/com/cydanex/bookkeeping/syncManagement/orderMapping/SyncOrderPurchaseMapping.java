/*
 * A mutable data holder of eleven private fields, all readable through getters and ten of them
 * written through setters that assign the argument directly with no checks. Four fields carry
 * initial values, so a freshly built object already reports an empty comment, a zero status code
 * and empty purchase order and purchase keys without any setter being called.
 */
package com.cydanex.bookkeeping.syncManagement.orderMapping;

public class SyncOrderPurchaseMapping {
    /**
     * uniquePOMappingId and the two line item ids have no initializer, so their getters return
     * null until set, unlike the empty-string defaults below.
     */
    private String uniquePOMappingId;
    private long orgId;
    /**
     * purchaseQuantity is stored as a double exactly as given; zero, negative and fractional
     * quantities are all kept.
     */
    private double purchaseQuantity;
    private int rejectedFor;
    private long serverUpdatedTime;
    private String uniquePurchaseLineItemId;
    private String uniqueOrderLineItemId;

    /**
     * These defaults apply only at construction; passing null to setComment or to the two key
     * setters replaces the empty string with null.
     */
    private String comment = "";
    private int statusCode = 0;
    private String uniquePurchaseOrderId = "";
    private String uniqueKeyPurchase = "";

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniqueOrderLineItemId() {
        return uniqueOrderLineItemId;
    }

    public String getUniquePOMappingId() {
        return uniquePOMappingId;
    }

    public String getUniquePurchaseLineItemId() {
        return uniquePurchaseLineItemId;
    }

    public String getUniquePurchaseOrderId() {
        return uniquePurchaseOrderId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPurchaseQuantity(double purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniqueOrderLineItemId(String uniqueOrderLineItemId) {
        this.uniqueOrderLineItemId = uniqueOrderLineItemId;
    }

    public void setUniquePOMappingId(String uniquePOMappingId) {
        this.uniquePOMappingId = uniquePOMappingId;
    }

    public void setUniquePurchaseLineItemId(String uniquePurchaseLineItemId) {
        this.uniquePurchaseLineItemId = uniquePurchaseLineItemId;
    }

    public void setUniquePurchaseOrderId(String uniquePurchaseOrderId) {
        this.uniquePurchaseOrderId = uniquePurchaseOrderId;
    }

    // Ignores the given value; rejectedFor is left unchanged.
    public void setRejectedFor(int statusCOde) {
    }
}
