/*
 * Carries one sale-return mapping row: a returned quantity, an organisation id, a comment and
 * string keys for the sale, the sale return, the mapping itself and two line items, kept by
 * SyncSalesReturnEntity in saleReturnMappingList.
 */
package com.cydanex.bookkeeping.syncManagement.syncSaleReturn;

/**
 * Unlike SyncSalesReturnEntity, this class does not implement Serializable.
 */
public class SyncSalesReturnMapping {

    private String comment;
    private long orgId;
    private double returnedQuantity;
    private String uniqueKeySales;
    private String uniqueSRMappingId;
    private String uniqueSaleLineItemId;
    private String uniqueSalesReturnLineItemId;

    private String uniqueSaleReturnId;

    /**
     * Four string fields start as empty strings, so their getters return non-null until a setter
     * stores null; the two line-item ids stay null and the numbers start at 0.
     */
    public SyncSalesReturnMapping() {
        this.uniqueSRMappingId = "";
        this.comment = "";
        this.uniqueSaleReturnId = "";
        this.uniqueKeySales = "";
    }

    public String getComment() {
        return comment;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getReturnedQuantity() {
        return returnedQuantity;
    }

    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUniqueSRMappingId() {
        return uniqueSRMappingId;
    }

    public String getUniqueSaleLineItemId() {
        return uniqueSaleLineItemId;
    }

    public String getUniqueSaleReturnId() {
        return uniqueSaleReturnId;
    }

    public String getUniqueSalesReturnLineItemId() {
        return uniqueSalesReturnLineItemId;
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

    /**
     * The parameter is named saleId, but the value is stored in uniqueKeySales and read back
     * through getUniqueKeySales.
     */
    public void setUniqueKeySales(String saleId) {
        this.uniqueKeySales = saleId;
    }

    public void setUniqueSRMappingId(String uniqueSRMappingId) {
        this.uniqueSRMappingId = uniqueSRMappingId;
    }

    public void setUniqueSaleLineItemId(String uniqueSaleLineItemId) {
        this.uniqueSaleLineItemId = uniqueSaleLineItemId;
    }

    public void setUniqueSaleReturnId(String uniqueSaleReturnId) {
        this.uniqueSaleReturnId = uniqueSaleReturnId;
    }

    public void setUniqueSalesReturnLineItemId(String uniqueSalesReturnLineItemId) {
        this.uniqueSalesReturnLineItemId = uniqueSalesReturnLineItemId;
    }
}
