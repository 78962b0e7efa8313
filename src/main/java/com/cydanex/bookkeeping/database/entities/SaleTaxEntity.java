/*
 * Holds one tax row as plain mutable fields, each with its own getter and setter; no method reads
 * another field, checks a value or computes anything. A new instance starts with zero numbers and
 * null keys until the setters fill it.
 */
package com.cydanex.bookkeeping.database.entities;

public class SaleTaxEntity {
    private long saleTaxId;

    /**
     * uniqueKeyFKSales and salesId are stored separately, so changing one never updates the other;
     * a caller that relies on both has to set each.
     */
    private String uniqueKeyFKSales;

    private long salesId;

    private double percentage;

    private String uniqueKeyTaxEntity;

    /**
     * calculatedValue is only stored, never derived from percentage here, so calling
     * setPercentage(10) leaves calculatedValue at whatever it already held.
     */
    private double calculatedValue;

    private long orgId;


    public double getCalculatedValue() {
        return calculatedValue;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPercentage() {
        return percentage;
    }

    public long getSaleTaxId() {
        return saleTaxId;
    }

    public long getSalesId() {
        return salesId;
    }

    public String getUniqueKeyFKSales() {
        return uniqueKeyFKSales;
    }

    public String getUniqueKeyTaxEntity() {
        return uniqueKeyTaxEntity;
    }

    public void setCalculatedValue(double calculatedValue) {
        this.calculatedValue = calculatedValue;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setSaleTaxId(long saleTaxId) {
        this.saleTaxId = saleTaxId;
    }

    public void setSalesId(long salesId) {
        this.salesId = salesId;
    }

    public void setUniqueKeyFKSales(String uniqueKeyFKSales) {
        this.uniqueKeyFKSales = uniqueKeyFKSales;
    }

    public void setUniqueKeyTaxEntity(String uniqueKeyTaxEntity) {
        this.uniqueKeyTaxEntity = uniqueKeyTaxEntity;
    }
}
