/*
 * Carries one product's stock and averaging figures for a financial year: opening, purchase, sale
 * and closing quantities and amounts, an average rate and a cost-of-goods total, plus the
 * product's name, unit, keys and organisation. Nothing is computed here; every figure is whatever
 * a caller last set. For instance, closingStockQty is not derived from openingStockQty plus
 * purchases minus sales, and it stays 0.0 until setClosingStockQty runs.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;

/**
 * No equals or hashCode is defined, so instances compare by identity.
 */
public class ProductAverageEntity implements Serializable {

    private String financialYear;
    /**
     * All ten doubles start at 0.0, so an entity that was never filled reads as zero stock and a
     * zero rate rather than as missing data.
     */
    private double openingStockQty, openingStockAmount, totalPurchaseQty, totalPurchaseAmount, totalSaleAmount, totalSaleQty, productAverageRate, closingStockQty, closingStockAmount, totalCOGSAmount;
    /**
     * Unlike the other figures, this is a public boxed Double that starts at 0 and can be written
     * directly or through the setter. After setNegativeClosingStockCount(null) the getter returns
     * null, and unboxing that into a double throws a NullPointerException.
     */
    public Double negativeClosingStockCount = 0d;
    /**
     * These four strings start null, not empty.
     */
    private String productUnit, uniqueKeyProduct, productFinancialYearUniqueKey,productName;
    private long orgId;

    /**
     * The explicit no-argument constructor leaves every field at the defaults above.
     */
    public ProductAverageEntity() {
    }

    public double getClosingStockAmount() {
        return closingStockAmount;
    }

    public double getClosingStockQty() {
        return closingStockQty;
    }

    public String getFinancialYear() {
        return financialYear;
    }
    public Double getNegativeClosingStockCount() {
        return negativeClosingStockCount;
    }

    public double getOpeningStockAmount() {
        return openingStockAmount;
    }

    public double getOpeningStockQty() {
        return openingStockQty;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getProductAverageRate() {
        return productAverageRate;
    }

    public String getProductFinancialYearUniqueKey() {
        return productFinancialYearUniqueKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public double getTotalCOGSAmount() {
        return totalCOGSAmount;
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

    public String getUniqueKeyProduct() {
        return uniqueKeyProduct;
    }

    public void setClosingStockAmount(double closingStockAmount) {
        this.closingStockAmount = closingStockAmount;
    }

    public void setClosingStockQty(double closingStockQty) {
        this.closingStockQty = closingStockQty;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setNegativeClosingStockCount(Double negativeClosingStockCount) {
        this.negativeClosingStockCount = negativeClosingStockCount;
    }

    public void setOpeningStockAmount(double openingStockAmount) {
        this.openingStockAmount = openingStockAmount;
    }

    public void setOpeningStockQty(double openingStockQty) {
        this.openingStockQty = openingStockQty;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setProductAverageRate(double productAverageRate) {
        this.productAverageRate = productAverageRate;
    }

    public void setProductFinancialYearUniqueKey(String productFinancialYearUniqueKey) {
        this.productFinancialYearUniqueKey = productFinancialYearUniqueKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductUnit(String productUnit) {
        this.productUnit = productUnit;
    }

    public void setTotalCOGSAmount(double totalCOGSAmount) {
        this.totalCOGSAmount = totalCOGSAmount;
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

    public void setUniqueKeyProduct(String uniqueKeyProduct) {
        this.uniqueKeyProduct = uniqueKeyProduct;
    }


}
