/*
 * Pairs a transaction name with a long transaction number and an int format type, stored and
 * returned without checks. All three start at zero or null.
 */
package com.cydanex.bookkeeping.models;

public class TypeSettingModel {
    private long transactionNo;
    private int formatType;
    private String transactionName;

    public int getFormatType() {
        return formatType;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public long getTransactionNo() {
        return transactionNo;
    }

    public void setFormatType(int formatType) {
        this.formatType = formatType;
    }

    public void setTransactionName(String transactionName) {
        this.transactionName = transactionName;
    }

    public void setTransactionNo(long transactionNo) {
        this.transactionNo = transactionNo;
    }
}
