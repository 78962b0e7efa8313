/*
 * Holds per-product stock totals in public fields: in, out, opening and closing quantities with
 * their values, plus cost and purchase amounts.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

public class InventoryAllProduct implements Serializable {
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
     * enableInvoice starts true and enable starts at 0; nothing here ties the two together.
     */
    public boolean enableInvoice = true;
    public int enable = 0;
    /**
     * A boxed Double starting at 0.0, so it can also be set to null, unlike the int field in
     * InventoryAllProductNew.
     */
    public Double negativeClosingStockCount = 0.0;

    public Double getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    public void setNegativeClosingStockCount(Double negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }
}
