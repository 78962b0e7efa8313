/*
 * Holds one other-income transaction row as a mutable bean. Each field is private and reached only
 * through its getter and setter, which copy values straight in and out with no validation or
 * derived state. The amount, the isGain and isInCash flags and the transaction type are stored
 * separately, so nothing here makes the sign of transactionAmount agree with isGain.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class OtherIncomeEntity {

    private long incomeTransactionId;

    private long orgId;

    /**
     * createdDate, serverModifiedDate and deviceCreatedDate are independent of one another. Each
     * setter keeps the Date object passed in, so changing that object later changes the value this
     * entity returns.
     */
    private Date createdDate;

    private Date serverModifiedDate;

    private Date deviceCreatedDate;

    /**
     * The four key strings are stored as given; nothing here checks for null, empty or duplicate
     * keys.
     */
    private String uniqueKeyOtherIncomeTransaction;

    private String uniqueKeyIncomeAccount;

    private String uniqueKeyLedgerEntry;

    private String uniqueKeyAccountTwo;

    /**
     * A double kept exactly as passed, including negative values and zero.
     */
    private double transactionAmount;

    /**
     * An int with no range check. A new instance holds 0, which a caller may also set on purpose,
     * so a 0 alone does not show whether the type was ever assigned.
     */
    private int otherIncomeTransactionType;

    /**
     * isGain, isInCash and isChecked default to false. Their setters take parameters named without
     * the "is" prefix, which is why they assign without "this.".
     */
    private boolean isGain;

    private boolean isInCash;

    private String narration;

    private int pushFlag;

    private String formatNo;

    /**
     * Changed only through setChecked; like the other fields, it is not tied to the stored keys or
     * the amount.
     */
    private boolean isChecked;

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public String getFormatNo() {
        return formatNo;
    }

    public long getIncomeTransactionId() {
        return incomeTransactionId;
    }

    public String getNarration() {
        return narration;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getOtherIncomeTransactionType() {
        return otherIncomeTransactionType;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public String getUniqueKeyAccountTwo() {
        return uniqueKeyAccountTwo;
    }

    public String getUniqueKeyIncomeAccount() {
        return uniqueKeyIncomeAccount;
    }

    public String getUniqueKeyLedgerEntry() {
        return uniqueKeyLedgerEntry;
    }

    public String getUniqueKeyOtherIncomeTransaction() {
        return uniqueKeyOtherIncomeTransaction;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isGain() {
        return isGain;
    }

    public boolean isInCash() {
        return isInCash;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setFormatNo(String formatNo) {
        this.formatNo = formatNo;
    }

    public void setGain(boolean gain) {
        isGain = gain;
    }

    public void setInCash(boolean inCash) {
        isInCash = inCash;
    }

    public void setIncomeTransactionId(long incomeTransactionId) {
        this.incomeTransactionId = incomeTransactionId;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherIncomeTransactionType(int otherIncomeTransactionType) {
        this.otherIncomeTransactionType = otherIncomeTransactionType;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setUniqueKeyAccountTwo(String uniqueKeyAccountTwo) {
        this.uniqueKeyAccountTwo = uniqueKeyAccountTwo;
    }

    public void setUniqueKeyIncomeAccount(String uniqueKeyIncomeAccount) {
        this.uniqueKeyIncomeAccount = uniqueKeyIncomeAccount;
    }

    public void setUniqueKeyLedgerEntry(String uniqueKeyLedgerEntry) {
        this.uniqueKeyLedgerEntry = uniqueKeyLedgerEntry;
    }

    public void setUniqueKeyOtherIncomeTransaction(String uniqueKeyOtherIncomeTransaction) {
        this.uniqueKeyOtherIncomeTransaction = uniqueKeyOtherIncomeTransaction;
    }

}
