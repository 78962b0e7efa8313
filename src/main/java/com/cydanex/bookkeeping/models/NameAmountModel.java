/*
 * A plain serializable pair; its two constructors differ only in whether the fields start filled.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;

/**
 * A name with an amount, as a balance sheet line.
 */
public class NameAmountModel implements Serializable {

    private String name;
    private double amount;

    /**
     * Leaves name null and amount 0.0, for code that fills it through the setters.
     */
    public NameAmountModel() {
    }

    /**
     * Sets both fields at once, with no check for a null name or a negative amount.
     */
    public NameAmountModel(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
