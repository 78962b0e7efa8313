/*
 * Holds one invoice tax line as a plain bean. amount is stored, not computed from percentage, so a
 * 10 percent tax on 200 keeps whatever amount the caller set instead of 20.
 */
package com.cydanex.bookkeeping.models;

/**
 * One tax of an invoice: name, percentage, amount and the tax account it posts to.
 */
public class TaxCalculation {
    private String taxName;
    private double percentage;
    private double amount;
    /**
     * A String key of the tax account; nothing here checks that it is set.
     */
    private String uniqueKeyTaxAccount;

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getUniqueKeyTaxAccount() {
        return uniqueKeyTaxAccount;
    }

    public void setUniqueKeyTaxAccount(String uniqueKeyTaxAccount) {
        this.uniqueKeyTaxAccount = uniqueKeyTaxAccount;
    }
}
