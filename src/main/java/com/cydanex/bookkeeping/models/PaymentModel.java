/*
 * Holds one payment record as a plain mutable bean: dates, notes, bank and title text, several
 * String keys, organisation and payment ids, debit and credit totals, an amount, and int flags and
 * type codes. Each getter returns its field and each setter overwrites it with no validation, so
 * keeping related values consistent is left to callers. It implements Serializable, and no field
 * is transient, so every field, including isExpanded, is written when an instance is serialized.
 */
package com.cydanex.bookkeeping.models;

import java.io.Serializable;
import java.util.Date;

/**
 * <h1>Payment Model</h1>
 * <p>
 * This class is used to create Payment model and get or set the value
 */
public class PaymentModel implements Serializable {
    /**
     * The three Date fields start null and are stored and returned by reference, so changing a
     * Date obtained from a getter also changes this record.
     */
    private Date dateOfPayment;
    private Date deviceCreateDate;
    private Date serverModifiedDate;
    private String note;
    private String receiptNote;
    private String titleName;
    private String bankName;
    /**
     * The String keys start null until set, and nothing here checks their format or that they are
     * non-empty.
     */
    private String uniqueKeyPayment;
    private String uniqueKeyFKAccount;
    private String uniqueKeyFKLedger;
    /**
     * enable, crDrType, accountType, pushFlag, paymentAdjustmentFlag and transactionType are raw
     * int codes that default to 0, and their setters accept any int.
     */
    private int enable;
    private long orgId;
    /**
     * totalDr, totalCr and amount are stored independently: setting totalDr to 500 and totalCr to
     * 200 leaves amount at whatever was last set, not 300.
     */
    private double totalDr;
    private double totalCr;
    private int crDrType;
    private int accountType;
    private double amount;
    private String uniqueKeyClient;
    private int pushFlag;
    private int paymentAdjustmentFlag;
    /**
     * The only field with an explicit default. It starts as an empty string rather than null, so
     * it can be concatenated or compared without a null check until setPaymentNo(null) is called.
     */
    private String paymentNo = "";
    private long paymentId;
    private String otherUniqueKeyFK;
    private int transactionType;

    /**
     * This field is read through isExpanded() and written through setExpanded(), so bean-style
     * tools name the property expanded rather than isExpanded.
     */
    private boolean isExpanded;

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

    public String getTitleName() {
        return titleName;
    }

    public double getTotalCr() {
        return totalCr;
    }

    public double getTotalDr() {
        return totalDr;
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

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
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

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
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

    /**
     * The argument is named isPaymentAdjustmentFlag, but it is stored as the int
     * paymentAdjustmentFlag, so any value is kept, not only 0 or 1.
     */
    public void setPaymentAdjustmentFlag(int isPaymentAdjustmentFlag) {
        this.paymentAdjustmentFlag = isPaymentAdjustmentFlag;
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

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTotalCr(double totalCr) {
        this.totalCr = totalCr;
    }

    public void setTotalDr(double totalDr) {
        this.totalDr = totalDr;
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
