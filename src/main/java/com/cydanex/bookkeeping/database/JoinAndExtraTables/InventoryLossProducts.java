/*
 * Holds one product's inventory-loss figures: a quantity and two amounts, one kept for FIFO
 * costing and one for average costing, alongside the product's key, name and unit. It has no
 * logic. Whoever builds it sets each field, and the three numbers start at zero, so an untouched
 * object reports no loss.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

public class InventoryLossProducts {
    private double quantity = 0;
    private double amountForFIFO = 0;
    private double amountForAvg = 0;
    private String productName;
    private String uniqueKeyProduct;
    private String unit;

    public double getAmountForAvg() {
        return amountForAvg;
    }

    public double getAmountForFIFO() {
        return amountForFIFO;
    }

    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmountForAvg(double amountForAvg) {
        this.amountForAvg = amountForAvg;
    }

    public void setAmountForFIFO(double amountForFIFO) {
        this.amountForFIFO = amountForFIFO;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
