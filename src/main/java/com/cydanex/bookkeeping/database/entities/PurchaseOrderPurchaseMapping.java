/*
 * Holds one row of id strings naming a purchase order, an order line item, a purchase line item
 * and a purchase, plus a quantity, a comment, a status code, sync fields and orgId, all set and
 * read through plain accessors.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

/**
 * Unlike the entity classes it does not implement Serializable, so writing an instance to an
 * ObjectOutputStream throws NotSerializableException. equals is inherited from Object, so two
 * mappings with the same uniquePOMappingId are distinct.
 */
public class PurchaseOrderPurchaseMapping {

    /**
     * uniquePOMappingId, uniquePurchaseOrderId, uniqueKeyPurchase and comment start as "" while
     * the two line item ids start as null, so an unset line item id reads differently from an
     * unset order id.
     */
    private String uniquePOMappingId = "";
    private String uniquePurchaseOrderId = "";
    private String uniqueOrderLineItemId;
    private String uniquePurchaseLineItemId;
    private String uniqueKeyPurchase = "";
    /**
     * A double, so fractional quantities such as 2.5 are kept; nothing checks that the value is
     * positive.
     */
    private double purchaseQuantity;
    private String comment = "";
    private int statusCode = 0;
    private int pushFlag;
    private Date serverModifiedDate;
    private long orgId;

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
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

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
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
}
