/*
 * Holds one row of id strings tying a purchase return and its line item to a purchase line item
 * and a purchase, with the returned quantity, a comment and orgId, read and written through plain
 * accessors.
 */
package com.cydanex.bookkeeping.database.entities;

/**
 * It neither implements Serializable nor overrides equals or hashCode, so instances cannot go
 * through Java serialization and compare by identity. Unlike the purchase order mapping, it has no
 * pushFlag or serverModifiedDate.
 */
public class PurchaseReturnMapping {
    private String uniquePRMappingId = "";
    private String uniquePurchaseReturnId = "";
    /**
     * The two line item ids start as null, while the other id strings and comment start as "".
     */
    private String uniquePurchaseLineItemId;
    private String uniquePurchaseReturnLineItemId;
    private String uniqueKeyPurchase = "";
    /**
     * A double stored as given; it is not compared with any purchased quantity here.
     */
    private double returnedQuantity;
    private String comment = "";
    private long orgId;

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getReturnedQuantity() {
        return returnedQuantity;
    }

    public String getUniqueKeyPurchase() {
        return uniqueKeyPurchase;
    }

    public String getUniquePRMappingId() {
        return uniquePRMappingId;
    }

    public String getUniquePurchaseLineItemId() {
        return uniquePurchaseLineItemId;
    }

    public String getUniquePurchaseReturnId() {
        return uniquePurchaseReturnId;
    }

    public String getUniquePurchaseReturnLineItemId() {
        return uniquePurchaseReturnLineItemId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setReturnedQuantity(double returnedQuantity) {
        this.returnedQuantity = returnedQuantity;
    }

    public void setUniqueKeyPurchase(String uniqueKeyPurchase) {
        this.uniqueKeyPurchase = uniqueKeyPurchase;
    }

    public void setUniquePRMappingId(String uniquePRMappingId) {
        this.uniquePRMappingId = uniquePRMappingId;
    }

    public void setUniquePurchaseLineItemId(String uniquePurchaseLineItemId) {
        this.uniquePurchaseLineItemId = uniquePurchaseLineItemId;
    }

    public void setUniquePurchaseReturnId(String uniquePurchaseReturnId) {
        this.uniquePurchaseReturnId = uniquePurchaseReturnId;
    }

    public void setUniquePurchaseReturnLineItemId(String uniquePurchaseReturnLineItemId) {
        this.uniquePurchaseReturnLineItemId = uniquePurchaseReturnLineItemId;
    }
}
