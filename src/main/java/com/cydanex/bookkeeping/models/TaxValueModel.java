package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * One rate of a tax; the default one is the rate the tax applies.
 */
public class TaxValueModel implements Serializable {

    private double taxValue;
    private boolean isDefault;

    public double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(double taxValue) {
        this.taxValue = taxValue;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
