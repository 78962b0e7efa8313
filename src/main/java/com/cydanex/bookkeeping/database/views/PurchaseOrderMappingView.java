/*
 * Holds one mapping row between a purchase line item and an order product, with its quantities,
 * text and status.
 */
package com.cydanex.bookkeeping.database.views;

public class PurchaseOrderMappingView {

    public String uniquePOMappingId,uniquePurchaseLineItemId, uniqueKeyPurchase, uniqueFKPurchaseOrder, uniqueFKProduct, uniqueKeyPOProdEntity;
    public double qty, pending, fulfil ;
    public String comment, productName, unit;
    public int statusCode;
}
