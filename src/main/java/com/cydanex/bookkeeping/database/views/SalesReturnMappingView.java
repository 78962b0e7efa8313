/*
 * Plain holder for one row pairing a return line item with the sale line item, sale and product it
 * refers to, with sold, returned and remaining quantities. The fields are public and every field
 * also has a getter and a setter with no added logic. Reading a field directly and calling its
 * getter give the same value.
 */
package com.cydanex.bookkeeping.database.views;

public class SalesReturnMappingView {
    /**
     * The string keys and texts start as null and stay null until assigned. Nothing here checks or
     * fills them.
     */
    public String comment, productName, unit, uniqueKeySalesReturn, uniqueKeyFKProduct, uniqueSRMappingId, uniqueSaleLineItemId, uniqueKeySales, uniqueSalesReturnLineItemId;
    /**
     * The quantities default to 0.0. Nothing in this class keeps remainingQty in line with
     * totalSaleProductQty and returnProductQty, so that relation depends on whoever fills the row.
     */
    public double totalSaleProductQty, returnProductQty, remainingQty;

    /**
     * The getters and setters below touch only their own field. A setter never recomputes another
     * value, so setting returnProductQty leaves remainingQty unchanged.
     */
    public String getComment() {
        return comment;
    }

    public String getProductName() {
        return productName;
    }

    public double getRemainingQty() {
        return remainingQty;
    }

    public double getReturnProductQty() {
        return returnProductQty;
    }

    public double getTotalSaleProductQty() {
        return totalSaleProductQty;
    }

    public String getUniqueKeyFKProduct() {
        return uniqueKeyFKProduct;
    }

    public String getUniqueKeySales() {
        return uniqueKeySales;
    }

    public String getUniqueKeySalesReturn() {
        return uniqueKeySalesReturn;
    }

    public String getUniqueSRMappingId() {
        return uniqueSRMappingId;
    }

    public String getUniqueSaleLineItemId() {
        return uniqueSaleLineItemId;
    }

    public String getUniqueSalesReturnLineItemId() {
        return uniqueSalesReturnLineItemId;
    }

    public String getUnit() {
        return unit;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemainingQty(double remainingQty) {
        this.remainingQty = remainingQty;
    }

    public void setReturnProductQty(double returnProductQty) {
        this.returnProductQty = returnProductQty;
    }

    public void setTotalSaleProductQty(double totalSaleProductQty) {
        this.totalSaleProductQty = totalSaleProductQty;
    }

    public void setUniqueKeyFKProduct(String uniqueKeyFKProduct) {
        this.uniqueKeyFKProduct = uniqueKeyFKProduct;
    }

    public void setUniqueKeySales(String uniqueKeySales) {
        this.uniqueKeySales = uniqueKeySales;
    }

    public void setUniqueKeySalesReturn(String uniqueKeySalesReturn) {
        this.uniqueKeySalesReturn = uniqueKeySalesReturn;
    }

    public void setUniqueSRMappingId(String uniqueSRMappingId) {
        this.uniqueSRMappingId = uniqueSRMappingId;
    }

    public void setUniqueSaleLineItemId(String uniqueSaleLineItemId) {
        this.uniqueSaleLineItemId = uniqueSaleLineItemId;
    }

    public void setUniqueSalesReturnLineItemId(String uniqueSalesReturnLineItemId) {
        this.uniqueSalesReturnLineItemId = uniqueSalesReturnLineItemId;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
