package com.cydanex.bookkeeping.models;

/**
 * A suggested rounded value and the difference it makes.
 */
public class RoundOff {
    private double value;
    private double amount;

    public RoundOff(double value, double amount) {
        this.value = value;
        this.amount = amount;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
