/*
 * Holds one product's remaining-stock figures and provides a case-insensitive name comparator for
 * sorting lists of them. Fields are filled one by one through setters, or through the one-argument
 * constructor for the name only, and nothing is computed inside the class.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Comparator;

/**
 * Entity class for remaining stock result.
 */
public class RemainingStockEntity {
    private String uniqueKeyProduct;
    private String productName;
    private String description;
    private double remainingQuantity;
    private double minStockQty;
    private String unit;
    private double amount;
    /**
     * Unlike the other fields, this is a public boxed Double starting at 0.00, so it can be read
     * or written directly and can hold null.
     */
    public Double negativeClosingStockCount = 0.00;

    public RemainingStockEntity() {
    }

    /**
     * Sets only the name, so the quantities and amount start at 0.0 and the strings start null.
     */
    public RemainingStockEntity(String productName) {
        this.productName = productName;
    }

    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public double getMinStockQty() {
        return minStockQty;
    }

    /**
     * Returns the boxed value, so unboxing it to a double throws if null was stored.
     */
    public Double getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    public String getProductName() {
        return productName;
    }

    public double getRemainingQuantity() {
        return remainingQuantity;
    }

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinStockQty(double minStockQty) {
        this.minStockQty = minStockQty;
    }

    public void setNegativeClosingStockCount(Double negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRemainingQuantity(double remainingQuantity) {
        this.remainingQuantity = remainingQuantity;
    }

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Lists the fields in declaration order but leaves out negativeClosingStockCount, so that
     * value does not appear in the printed form.
     */
    @Override
    public String toString() {
        return "RemainingStockEntity{" +
                "uniqueKeyProduct='" + uniqueKeyProduct + '\'' +
                ", productName='" + productName + '\'' +
                ", description='" + description + '\'' +
                ", remainingQuantity=" + remainingQuantity +
                ", minStockQty=" + minStockQty +
                ", unit='" + unit + '\'' +
                ", amount=" + amount +
                '}';
    }

    //compare by name
    public static Comparator<RemainingStockEntity> nameComparator = new Comparator<RemainingStockEntity>() {
        @Override
        public int compare(RemainingStockEntity o1, RemainingStockEntity o2) {
            // Both names are lowercased with the default locale before comparing, so "apple" and
            // "Apple" give 0 and "Banana" sorts after "apple". A null product name on either side
            // throws, so names must be set before sorting.
            return (o1.getProductName().toLowerCase()).compareTo(o2.getProductName().toLowerCase());
        }
    };
}
