/*
 * Holds one payment record as plain mutable state: identifiers and organisation, string keys
 * linking it to a ledger, client and account, a date, an amount, notes, integer type and status
 * codes, timestamps and a bank name. Every getter returns the stored field and every setter
 * overwrites it with no checks. Callers fill and read it freely, and it can be serialized or
 * shallow-copied with clone.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * No equals or hashCode is defined, so two instances with the same uniqueKeyPayment are still
 * distinct in sets and maps; only the same object matches.
 */
public class PaymentEntity implements Serializable, Cloneable {

    private long paymentId;
    private String uniqueKeyPayment;
    private long orgId;

    private String uniqueKeyFKLedger;
    /**
     * Both keys declared on this line start null, like the other reference fields, until their
     * setters run.
     */
    private String uniqueKeyClient,uniqueKeyFKAccount;
    private Date dateOfPayment;
    /**
     * Kept as a double, so a value such as 0.1 + 0.2 is held as 0.30000000000000004 rather than as
     * an exact decimal amount.
     */
    private double   amount;
    private String  receiptNote;
    private int paymentAdjustmentFlag;

    private int crDrType;
    private int accountType;
    private String paymentNo;
    private String note;

    private String otherUniqueKeyFK;

    private int transactionType;
    private int enable;
    private Date deviceCreateDate;

    private Date serverModifiedDate;
    private int pushFlag;
    private String bankName;


    /**
     * Object.clone copies the fields one by one. Primitives and strings are independent
     * afterwards, but dateOfPayment, deviceCreateDate and serverModifiedDate refer to the same
     * Date objects, so calling setTime on a date of the copy also changes the original. To change
     * a date on the copy alone, assign a new Date through its setter. Because the class implements
     * Cloneable, the declared exception is not thrown here, yet callers still have to handle it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public String getBankName() {
        return bankName;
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

    public String getNote() {
        return note;
    }

    public long getOrgId() {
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

    public String getUniqueKeyPayment() {
        return uniqueKeyPayment;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    /**
     * Stores the value as given; a negative or zero amount is accepted.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCrDrType(int crDrType) {
        this.crDrType = crDrType;
    }

    /**
     * The Date is stored by reference, so later changes the caller makes to that object show
     * through getDateOfPayment.
     */
    public void setDateOfPayment(Date dateOfPayment) {
        this.dateOfPayment = dateOfPayment;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrgId(long orgId) {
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

    public void setUniqueKeyPayment(String uniqueKeyPayment) {
        this.uniqueKeyPayment = uniqueKeyPayment;
    }


}
