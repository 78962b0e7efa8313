/*
 * Carries ten payment and invoice amounts as doubles, such as the invoice total, amounts paid now
 * and earlier, write-off, carry-forward and outstanding figures. Each getter and setter only reads
 * or writes its own field, and nothing here derives one amount from another. Whoever fills the
 * model must therefore set every related value itself, and any field left unset reads as 0.0.
 */
package com.cydanex.bookkeeping.models;

public class CalculatedValueModel {
    /**
     * Every amount is a binary double, so 0.1 plus 0.2 comes out as 0.30000000000000004; compare
     * or display these values with rounding.
     */
    private double adjustAgainstInvoiceAmount;
    private double carryForwardAmount;
    private double previousInvoiceOutstanding;
    private double currentInvoiceOutstanding;
    private double paidNowAmount;
    private double totalInvoiceAmount;
    private double totalPaidAmount;
    private double totalPaidEarlier;
    private double writeOffAmount;
    private double balanceAmount;

    public double getAdjustAgainstInvoiceAmount() {
        return adjustAgainstInvoiceAmount;
    }

    public double getBalanceAmount() {
        return balanceAmount;
    }

    public double getCarryForwardAmount() {
        return carryForwardAmount;
    }

    public double getCurrentInvoiceOutstanding() {
        return currentInvoiceOutstanding;
    }

    public double getPaidNowAmount() {
        return paidNowAmount;
    }

    public double getPreviousInvoiceOutstanding() {
        return previousInvoiceOutstanding;
    }

    public double getTotalInvoiceAmount() {
        return totalInvoiceAmount;
    }

    public double getTotalPaidAmount() {
        return totalPaidAmount;
    }

    public double getTotalPaidEarlier() {
        return totalPaidEarlier;
    }

    public double getWriteOffAmount() {
        return writeOffAmount;
    }

    public void setAdjustAgainstInvoiceAmount(double adjustAgainstInvoiceAmount) {
        this.adjustAgainstInvoiceAmount = adjustAgainstInvoiceAmount;
    }

    /**
     * No sign or range check, so negative balances are stored unchanged.
     */
    public void setBalanceAmount(double balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public void setCarryForwardAmount(double carryForwardAmount) {
        this.carryForwardAmount = carryForwardAmount;
    }

    public void setCurrentInvoiceOutstanding(double currentInvoiceOutstanding) {
        this.currentInvoiceOutstanding = currentInvoiceOutstanding;
    }

    public void setPaidNowAmount(double paidNowAmount) {
        this.paidNowAmount = paidNowAmount;
    }

    public void setPreviousInvoiceOutstanding(double previousInvoiceOutstanding) {
        this.previousInvoiceOutstanding = previousInvoiceOutstanding;
    }

    public void setTotalInvoiceAmount(double totalInvoiceAmount) {
        this.totalInvoiceAmount = totalInvoiceAmount;
    }

    /**
     * Setting totalPaidAmount leaves paidNowAmount and totalPaidEarlier untouched; the model keeps
     * no sum between them.
     */
    public void setTotalPaidAmount(double totalPaidAmount) {
        this.totalPaidAmount = totalPaidAmount;
    }

    public void setTotalPaidEarlier(double totalPaidEarlier) {
        this.totalPaidEarlier = totalPaidEarlier;
    }

    public void setWriteOffAmount(double writeOffAmount) {
        this.writeOffAmount = writeOffAmount;
    }
}
