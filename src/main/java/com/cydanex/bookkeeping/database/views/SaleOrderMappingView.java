/*
 * Holds one mapping row between a sale line item and an order product, with its quantities, text
 * and status.
 */
package com.cydanex.bookkeeping.database.views;

public class SaleOrderMappingView {

    public String uniqueSOMappingId,uniqueSaleLineItemId, uniqueKeySales, uniqueFKSaleOrder, uniqueFKProduct, uniqueKeySOProdEntity;
    public double qty, pending, fulfil ;
    public String comment, productName, unit;
    public int statusCode;
}
