package com.cydanex.bookkeeping.models;

/**
 * An amount and the type code it belongs to.
 */
public class AmountTypeModel {
    private double amount;
    private int type;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
