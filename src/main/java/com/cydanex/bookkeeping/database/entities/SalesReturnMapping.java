/*
 * Holds a returnedQuantity together with String keys named for sale and return line items, as a
 * mutable holder with plain getters and setters. uniqueSRMappingId, comment, uniqueSaleReturnId
 * and uniqueKeySales start as empty strings. uniqueSalesReturnLineItemId and uniqueSaleLineItemId
 * start as null.
 */
package com.cydanex.bookkeeping.database.entities;

public class SalesReturnMapping {
    /**
     * Starts null, unlike the fields below that are initialised to empty strings, so reading it
     * before it is set gives null rather than "".
     */
    private String uniqueSalesReturnLineItemId;

    private String uniqueSRMappingId = "";

    private String comment = "";

    /**
     * returnedQuantity is a double with no bound, so zero, negative and fractional values are all
     * stored as given.
     */
    private double returnedQuantity;

    private String uniqueSaleReturnId = "";

    private String uniqueKeySales = "";

    private String uniqueSaleLineItemId;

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

    /**
     * Passing null replaces the empty-string default with null.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setReturnedQuantity(double returnedQuantity) {
        this.returnedQuantity = returnedQuantity;
    }

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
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
