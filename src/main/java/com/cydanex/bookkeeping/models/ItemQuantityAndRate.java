/*
 * Carries a quantity and rate for a line item, optionally with a purchase date and line-item key,
 * in public fields callers read and write directly.
 */
package com.cydanex.bookkeeping.models;

public class ItemQuantityAndRate
{
    public double rate;
    public double quantity;
    public String purchaseDate;
    public String uniqueKeyLineItem;

    @Override
    public String toString()
    {
        return "ItemQuantityAndRate{" +
                "rate=" + rate +
                ", quantity=" + quantity +
                ", purchaseDate='" + purchaseDate + '\'' +
                '}';
    }

    /**
     * Arguments come quantity first, then rate, so swapping them silently swaps the two numbers.
     */
    public ItemQuantityAndRate(double quantity, double rate, String purchaseDate, String uniqueKeyLineItem)
    {
        this.rate = rate;
        this.quantity = quantity;
        this.purchaseDate = purchaseDate;
        this.uniqueKeyLineItem=uniqueKeyLineItem;
    }

    /**
     * Leaves purchaseDate and uniqueKeyLineItem null.
     */
    public ItemQuantityAndRate(double quantity, double rate)
    {
        this.rate = rate;
        this.quantity = quantity;
    }
}
