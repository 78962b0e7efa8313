/*
 * Holds one tax line for an item: a key to a tax account entry, a percentage, a computed tax
 * amount and an int flag; being Serializable lets it travel as a whole through Java serialization.
 * The tax amount is not derived from the percentage, and each value holds only what a caller sets.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.io.Serializable;

public class LineItemTaxEntity implements Serializable {
    private String uniqueKeyTaxAccountEntry;
    /**
     * The numeric fields start at zero and the key starts at null, so an unset tax line reads as
     * 0% with 0 tax.
     */
    private double percentage = 0.0;
    private double calculateTax = 0.0;
    private int taxInclExcl = 0;

    public double getCalculateTax() {
        return calculateTax;
    }

    public double getPercentage() {
        return percentage;
    }

    public int getTaxInclExcl() {
        return taxInclExcl;
    }

    public String getUniqueKeyTaxAccountEntry() {
        return uniqueKeyTaxAccountEntry;
    }

    public void setCalculateTax(double calculateTax) {
        this.calculateTax = calculateTax;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public void setTaxInclExcl(int taxInclExcl) {
        this.taxInclExcl = taxInclExcl;
    }

    public void setUniqueKeyTaxAccountEntry(String uniqueKeyTaxAccountEntry) {
        this.uniqueKeyTaxAccountEntry = uniqueKeyTaxAccountEntry;
    }
}
