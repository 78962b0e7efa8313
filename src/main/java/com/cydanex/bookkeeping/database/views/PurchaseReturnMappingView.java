/*
 * Holds one row linking a return line item to a purchase line and product, with purchased,
 * returned and remaining quantities.
 */
package com.cydanex.bookkeeping.database.views;

public class PurchaseReturnMappingView {

    public String uniquePurchaseReturnLineItemId,comment, productName,unit, uniqueKeyPurchaseReturn, uniqueKeyFKProduct, uniquePRMappingId,uniquePurchaseLineItemId, uniqueKeyPurchase;
    public double totalPurchaseProductQty, returnProductQty,remainingQty;
}
