package com.cydanex.bookkeeping.models;

/**
 * A suggested rounded total (amount) and the signed difference it makes (value). Callers build it as
 * RoundOff(rounded total, difference); the round-off lists show and hand on the value as the difference.
 */
public class RoundOff {
    private double value;
    private double amount;

    public RoundOff(double amount, double value) {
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
