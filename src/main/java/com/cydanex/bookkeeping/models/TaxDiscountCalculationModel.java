/*
 * Holds the result of a discount and tax calculation: the discount inputs, a base amount,
 * inclusive and exclusive tax lines, other charge lines and a stored total for each group. The
 * totals are plain fields set by whoever runs the calculation. No method here adds up the lists,
 * so a caller that changes a list must also set the matching total.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxDiscountCalculationModel implements Serializable {
    private int discountFlag;
    private double discountPercentage;
    private double discountAmount;
    private double baseAmount;
    private double totalTaxInclusive;
    private double totalTaxExclusive;
    private double totalOtherCharge;
    /**
     * The three lists start as empty ArrayLists, so the getters return a list that can be iterated
     * or added to at once. The getters return the live list, so additions change this object.
     * Passing null to a setter removes that guarantee.
     */
    private List<TaxCalculation> taxInclusive = new ArrayList<>();
    private List<TaxCalculation> taxExclusive = new ArrayList<>();
    /**
     * Serializing an instance also serializes these lists. Every TaxCalculation and
     * OtherChargeCalculation in them must then be Serializable, or writing throws
     * NotSerializableException.
     */
    private List<OtherChargeCalculation> otherChargeCalculationList = new ArrayList<>();




    public double getBaseAmount() {
        return baseAmount;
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

    public List<OtherChargeCalculation> getOtherChargeCalculationList() {
        return otherChargeCalculationList;
    }

    public List<TaxCalculation> getTaxExclusive() {
        return taxExclusive;
    }

    public List<TaxCalculation> getTaxInclusive() {
        return taxInclusive;
    }

    public double getTotalOtherCharge() {
        return totalOtherCharge;
    }

    public double getTotalTaxExclusive() {
        return totalTaxExclusive;
    }

    public double getTotalTaxInclusive() {
        return totalTaxInclusive;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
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

    public void setOtherChargeCalculationList(List<OtherChargeCalculation> otherChargeCalculationList) {
        this.otherChargeCalculationList = otherChargeCalculationList;
    }

    public void setTaxExclusive(List<TaxCalculation> taxExclusive) {
        this.taxExclusive = taxExclusive;
    }

    public void setTaxInclusive(List<TaxCalculation> taxInclusive) {
        this.taxInclusive = taxInclusive;
    }

    public void setTotalOtherCharge(double totalOtherCharge) {
        this.totalOtherCharge = totalOtherCharge;
    }

    public void setTotalTaxExclusive(double totalTaxExclusive) {
        this.totalTaxExclusive = totalTaxExclusive;
    }

    public void setTotalTaxInclusive(double totalTaxInclusive) {
        this.totalTaxInclusive = totalTaxInclusive;
    }
}
