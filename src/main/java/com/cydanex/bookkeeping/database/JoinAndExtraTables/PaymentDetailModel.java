/*
 * Small holder for one payment line: amount, date, invoice number, account name and an adjusted
 * flag.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

public class PaymentDetailModel {

    /**
     * Fields are package-private, so classes in this package can read or write them directly
     * without going through the setters.
     */
    boolean isAdjusted;
    double amount;
    Date paymentDate;
    String invNo;
    String accountName;

    public String getAccountName() {
        return accountName;
    }

    public double getAmount() {
        return amount;
    }

    public Date getPaymentDate() {
        return paymentDate;
    }

    public boolean isAdjusted() {
        return isAdjusted;
    }

    /**
     * Reader for invNo, returning the String that setInvNo stored.
     */
    public String isInvNo() {
        return invNo;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAdjusted(boolean adjusted) {
        isAdjusted = adjusted;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setInvNo(String invNo) {
        this.invNo = invNo;
    }

    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }
}
