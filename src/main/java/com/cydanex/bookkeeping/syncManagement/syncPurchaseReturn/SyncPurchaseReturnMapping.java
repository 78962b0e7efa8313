/*
 * Plain holder with a getter and a setter per field; values are stored and returned unchanged, the
 * numbers default to 0 and the strings to null.
 */
package com.cydanex.bookkeeping.syncManagement.syncPurchaseReturn;

/**
 * Links one returned line item to its purchase line item and its return.
 */
public class SyncPurchaseReturnMapping {
    private long orgId;
    /**
     * Returned quantity is a double kept as set; nothing here caps it at the purchased quantity or
     * rejects negative values.
     */
    private double returnedQuantity;
    /**
     * Five string keys follow, one for this mapping and four named for the purchase, the purchase
     * line, the return line and the return. None is checked against another here, so a mismatched
     * set is stored as given.
     */
    private String uniqueKeyPurchase;
    private String uniquePRMappingId;
    private String uniquePurchaseLineItemId;
    private String uniquePurchaseReturnLineItemId;
    private String uniquePurchaseReturnId;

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

    public String getUniquePurchaseReturnLineItemId() {
        return uniquePurchaseReturnLineItemId;
    }

    public String getUniquePurchaseReturnId() {
        return uniquePurchaseReturnId;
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

    public void setUniquePurchaseReturnLineItemId(String uniquePurchaseReturnLineItemId) {
        this.uniquePurchaseReturnLineItemId = uniquePurchaseReturnLineItemId;
    }

    public void setUniquePurchaseReturnId(String uniquePurchaseReturnId) {
        this.uniquePurchaseReturnId = uniquePurchaseReturnId;
    }
}
