/*
 * Holds one inventory detail row in public fields: product text, quantity and rate figures,
 * document references and opening and closing stock.
 */
package com.cydanex.bookkeeping.models;

import java.util.ArrayDeque;

public class InventoryDetailsModel {

    public String productName;
    public String productDesc;
    public String productUnit;

    public double quantity, rate, returnedQty, avgRate, totalPurchaseAmount;
    public int rowId;
    public String invoiceNo;
    public String createdDate;
    public String deviceCreateDate;
    public int type;
    /**
     * Both deques hold ItemQuantityAndRate entries and start null, so a caller must assign them
     * before use.
     */
    public ArrayDeque<ItemQuantityAndRate> availableStockPriceList, purchasePriceList ;
    public int isOpeningStock;
    public double openingStock, closingStock, openingStockValue, closingStockValue;
    public String uniqueKeyLineItemProduct;
    /**
     * Rows start collapsed.
     */
    public boolean isCollapse = true;
    public int sequence;

}
