/*
 * Carries one product's stock figures for a period: opening stock, purchase and sale totals,
 * closing stock, average rate and COGS, plus a financial-year label and a unit. Callers set the
 * values one by one. The only computation inside is getClosingStockAmount, which derives the
 * closing value from quantity and rate instead of returning its stored field. toString renders
 * every field except the two reconciliation differences.
 */
package com.cydanex.bookkeeping.models;

/**
 * <h1>Product Average Model</h1>
 * <p>
 * Model class which holds the values for calculation of product average and the product average report
 */

public class ProductAverageModel {
    /**
     * Quantities and amounts are doubles that default to 0.0. Rounding follows binary floating
     * point, and nothing prevents negative values.
     */
    private String productName;
    private double openingStockQty;
    private double openingStockAmount;
    private double totalPurchaseQty;
    private double totalPurchaseAmount;
    private double totalSaleQty;
    private double totalSaleAmount;
    private double closingStockQty;
    private double closingStockAmount;
    private double productAverageRate;
    private double cogsAmount;
    private String displayFinancialYear;
    private String productUnit;

    /**
     * Computed on every call as closingStockQty times productAverageRate, so 12 units at 4.5 give
     * 54.0. To change the result, set the quantity or the rate.
     */
    public double getClosingStockAmount() {
        return closingStockQty * productAverageRate;
    }

    public double getClosingStockQty() {
        return closingStockQty;
    }

    public double getCogsAmount() {
        return cogsAmount;
    }

    public String getDisplayFinancialYear() {
        return displayFinancialYear;
    }

    public double getOpeningStockAmount() {
        return openingStockAmount;
    }

    public double getOpeningStockQty() {
        return openingStockQty;
    }

    public double getProductAverageRate() {
        return productAverageRate;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public double getTotalPurchaseAmount() {
        return totalPurchaseAmount;
    }

    public double getTotalPurchaseQty() {
        return totalPurchaseQty;
    }

    public double getTotalSaleAmount() {
        return totalSaleAmount;
    }

    public double getTotalSaleQty() {
        return totalSaleQty;
    }

    /**
     * Only stores into closingStockAmount, which toString prints and getClosingStockAmount never
     * reads.
     */
    public void setClosingStockAmount(double closingStockAmount) {
        this.closingStockAmount = closingStockAmount;
    }

    public void setClosingStockQty(double closingStockQty) {
        this.closingStockQty = closingStockQty;
    }

    /**
     * Stored as given; within this class cogsAmount is not derived from the opening, purchase or
     * closing figures.
     */
    public void setCogsAmount(double cogsAmount) {
        this.cogsAmount = cogsAmount;
    }

    public void setDisplayFinancialYear(String displayFinancialYear) {
        this.displayFinancialYear = displayFinancialYear;
    }

    public void setOpeningStockAmount(double openingStockAmount) {
        this.openingStockAmount = openingStockAmount;
    }

    public void setOpeningStockQty(double openingStockQty) {
        this.openingStockQty = openingStockQty;
    }

    public void setProductAverageRate(double productAverageRate) {
        this.productAverageRate = productAverageRate;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setTotalPurchaseAmount(double totalPurchaseAmount) {
        this.totalPurchaseAmount = totalPurchaseAmount;
    }

    public void setTotalPurchaseQty(double totalPurchaseQty) {
        this.totalPurchaseQty = totalPurchaseQty;
    }

    public void setTotalSaleAmount(double totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public void setTotalSaleQty(double totalSaleQty) {
        this.totalSaleQty = totalSaleQty;
    }

    @Override
    public String toString() {
        // Prints productUnit under the label unit and quotes the String fields. closingStockAmount
        // here is the stored field, so a stored 50 with quantity 12 and rate 4.5 prints 50.0 while
        // the getter returns 54.0.
        return "ProductAverageModel{" +
                "openingStockQty=" + openingStockQty +
                ", openingStockAmount=" + openingStockAmount +
                ", totalPurchaseQty=" + totalPurchaseQty +
                ", totalPurchaseAmount=" + totalPurchaseAmount +
                ", totalSaleQty=" + totalSaleQty +
                ", totalSaleAmount=" + totalSaleAmount +
                ", productAverageRate=" + productAverageRate +
                ", closingStockQty=" + closingStockQty +
                ", productName='" + productName + '\'' +
                ", closingStockAmount=" + closingStockAmount +
                ", cogsAmount=" + cogsAmount +
                ", displayFinancialYear='" + displayFinancialYear + '\'' +
                ", unit='" + productUnit + '\'' +
                '}';
    }

    // Reconciliation gains and losses of the year, set by ProductAverageUtils.
    private double differenceInPurchaseRec;
    private double differenceInSaleRec;

    public void setDifferenceInPurchaseRec(double differenceInPurchaseRec) {
        this.differenceInPurchaseRec = differenceInPurchaseRec;
    }

    public void setDifferenceInSaleRec(double differenceInSaleRec) {
        this.differenceInSaleRec = differenceInSaleRec;
    }
}
