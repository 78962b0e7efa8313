/*
 * Holds one payment row joined with details of the account it touches, as a plain mutable bean.
 * Callers fill it through the setters and read it back through the getters, with no checks,
 * conversions or derived values in between. The organization id is the only field reachable
 * through two accessor pairs. paymentNo is the only field given a starting value, so every other
 * reference field starts as null and every number as zero until set.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor and are
 * filled in field by field.
 */
public class PaymentAccountEntity {
    /**
     * Backing field for both getOrgId/setOrgId and getOrganizationId/setOrganizationId, so a write
     * through either name is seen by both getters; for example setOrganizationId(7) makes
     * getOrgId() return 7.
     */
    private long orgId;
    private String uniqueKeyPayment;
    private Date dateOfPayment;
    private long paymentId;
    private String uniqueKeyOfAccount;
    private int accountType;
    private String note;
    private String receiptNote;
    /**
     * Kept as a double, so sums of several amounts carry binary floating-point rounding; for
     * example 0.1 + 0.2 gives 0.30000000000000004 rather than exactly 0.3.
     */
    private double amount;
    private int paymentAdjustmentFlag;
    private int crDrType;
    private String nameOfAccount;
    private int transactionType;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKAccount;
    private String otherUniqueKeyFK;
    /**
     * Starts as an empty string so getPaymentNo returns "" rather than null on a fresh instance;
     * setPaymentNo(null) still replaces it with null.
     */
    private String paymentNo = "";

    /**
     * These Date fields, like dateOfPayment, hold whatever reference the setter receives with no
     * copy made, so later changes to that Date object show through the getter.
     */
    private Date deviceCreateDate;
    private Date serverModifiedDate;
    private int enable;
    private int pushFlag;
    private String uniqueKeyClient;

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public int getCrDrType() {
        return crDrType;
    }

    public Date getDateOfPayment() {
        return dateOfPayment;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public String getNameOfAccount() {
        return nameOfAccount;
    }

    public String getNote() {
        return note;
    }

    public long getOrgId() {
        return orgId;
    }

    /**
     * Alias of getOrgId that reads the same field.
     */
    public long getOrganizationId() {
        return orgId;
    }

    public String getOtherUniqueKeyFK() {
        return otherUniqueKeyFK;
    }

    public int getPaymentAdjustmentFlag() {
        return paymentAdjustmentFlag;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getReceiptNote() {
        return receiptNote;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public String getUniqueKeyClient() {
        return uniqueKeyClient;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyOfAccount() {
        return uniqueKeyOfAccount;
    }

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    public void setDateOfPayment(Date dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setNameOfAccount(String nameOfAccount) {
        this.nameOfAccount = nameOfAccount;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Alias of setOrgId; both setters write the one field, so whichever runs last wins.
     */
    public void setOrganizationId(long orgId) {
        this.orgId = orgId;
    }

    public void setOtherUniqueKeyFK(String otherUniqueKeyFK) {
        this.otherUniqueKeyFK = otherUniqueKeyFK;
    }

    public void setPaymentAdjustmentFlag(int paymentAdjustmentFlag) {
        this.paymentAdjustmentFlag = paymentAdjustmentFlag;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setReceiptNote(String receiptNote) {
        this.receiptNote = receiptNote;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setUniqueKeyClient(String uniqueKeyClient) {
        this.uniqueKeyClient = uniqueKeyClient;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyOfAccount(String uniqueKeyOfAccount) {
        this.uniqueKeyOfAccount = uniqueKeyOfAccount;
    }

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }
}
