/*
 * Holds the same public stock totals as InventoryAllProduct, but keeps the negative closing stock
 * count as a primitive int.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

public class InventoryAllProductNew implements Serializable {
    public String uniqueKeyProduct;
    public String productName;
    public String productDesc;
    public String productUnit;
    public double inStock;
    public double outStock;
    public double openingStock;
    public double closingStock;
    public double openingStockValue;
    public double closingStockValue;
    public double cogsAmount;
    public double purchaseAmount;
    /**
     * As an int it cannot be null, defaults to 0 and holds whole counts only; a fractional Double
     * from the other class would need converting by the caller.
     */
    public int negativeClosingStockCount = 0;
    public boolean enableInvoice = true;
    public int enable = 0;

    public int getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    public void setNegativeClosingStockCount(int negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }
}
