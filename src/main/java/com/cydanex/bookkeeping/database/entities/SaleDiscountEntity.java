/*
 * Stores one discount applied to a sale: a fixed amount, a percentage, a calculated discount, a
 * flag, the sale as both a numeric id and a string key, and the organisation. Nothing is computed
 * here. Each setter assigns its value unchanged, and the calculated discount can be reached
 * through two spellings of accessor that share one field.
 */
package com.cydanex.bookkeeping.database.entities;

public class SaleDiscountEntity {

    private long saleDiscountId;
    /**
     * Both the amount and the percentage are stored. The class does not derive either one from the
     * other, or from calculatedDiscount.
     */
    private double discountAmount;
    private double discountPercentage;
    /**
     * The field has two getter/setter pairs, one spelled Calcualted and one spelled Calculated,
     * and both read and write this field. For example, after setCalcualtedDiscount(5.0),
     * getCalculatedDiscount() returns 5.0.
     */
    private double calculatedDiscount;
    /**
     * This numeric id and uniqueKeyFKSales are set independently, and nothing keeps them in step.
     */
    private long salesId;
    /**
     * An int with no range check, defaulting to 0.
     */
    private int discountFlag;
    private String uniqueKeyDiscountEntity;
    private String uniqueKeyFKSales;
    private long orgId;

    public double getCalcualtedDiscount() {
        return calculatedDiscount;
    }

    public double getCalculatedDiscount() {
        return calculatedDiscount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }

    public double getDiscountPercentage() {
        return discountPercentage;
    }

    public long getOrgId() {
        return orgId;
    }

    public long getSaleDiscountId() {
        return saleDiscountId;
    }

    public long getSalesId() {
        return salesId;
    }

    public String getUniqueKeyDiscountEntity() {
        return uniqueKeyDiscountEntity;
    }

    public String getUniqueKeyFKSales() {
        return uniqueKeyFKSales;
    }

    public void setCalcualtedDiscount(double calcualtedDiscount) {
        this.calculatedDiscount = calcualtedDiscount;
    }

    public void setCalculatedDiscount(double calculatedDiscount) {
        this.calculatedDiscount = calculatedDiscount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountFlag(int discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountPercentage(double discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setSaleDiscountId(long saleDiscountId) {
        this.saleDiscountId = saleDiscountId;
    }

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public void setUniqueKeyDiscountEntity(String uniqueKeyDiscountEntity) {
        this.uniqueKeyDiscountEntity = uniqueKeyDiscountEntity;
    }

    public void setUniqueKeyFKSales(String uniqueKeyFKSales) {
        this.uniqueKeyFKSales = uniqueKeyFKSales;
    }
}
