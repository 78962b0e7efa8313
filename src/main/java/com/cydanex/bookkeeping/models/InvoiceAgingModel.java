/*
 * Holds one client's aging summary: the total balance split into normal, overdue and long overdue
 * amounts, plus the client's name and key. Each setter stores its figure as given, so nothing here
 * keeps the three buckets summing to the total; values of 100, 40, 30 and 20 are consistent only
 * because the caller made them so.
 */
package com.cydanex.bookkeeping.models;

public class InvoiceAgingModel {

    private double totalBalanceAmount;
    private double normalDue;
    private double overDue;
    private double longOverDue;
    private String clientName;
    /**
     * Null until set.
     */
    private String uniqueKeyClient;

    public String getClientName() {
        return clientName;
    }

    public double getLongOverDue() {
        return longOverDue;
    }

    public double getNormalDue() {
        return normalDue;
    }

    public double getOverDue() {
        return overDue;
    }

    public double getTotalBalanceAmount() {
        return totalBalanceAmount;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setLongOverDue(double longOverDue) {
        this.longOverDue = longOverDue;
    }

    public void setNormalDue(double normalDue) {
        this.normalDue = normalDue;
    }

    public void setOverDue(double overDue) {
        this.overDue = overDue;
    }

    public void setTotalBalanceAmount(double totalBalanceAmount) {
        this.totalBalanceAmount = totalBalanceAmount;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }
}
