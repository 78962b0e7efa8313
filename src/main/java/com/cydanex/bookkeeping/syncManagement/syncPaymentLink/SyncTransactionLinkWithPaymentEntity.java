/*
 * Holds one payment-link record as sent to and received from the server: string keys naming the
 * link and the records it joins, type codes, amounts, an organisation id and timestamps, with a
 * getter and setter for each field.
 */
package com.cydanex.bookkeeping.syncManagement.syncPaymentLink;

/**
 * It declares no constructor, so it is made with the default no-arg constructor and filled through
 * setters; until then numbers are zero and strings are null.
 */
public class SyncTransactionLinkWithPaymentEntity {
    private int enable;
    /**
     * PaymentLinkController matches pulled records to the ids it asked for by this key, taking
     * them off its pending list with String equality.
     */
    private String uniqueKeyLink;
    private String uniqueKeyFKLedger;
    private String uniqueKeyFKPaymentEntity;
    private String uniqueKeyLinkWithAccountEntity;
    private String uniqueKeyClientAccountEntity;
    private int transactionLinkType;
    /**
     * Stored as a long, like the device creation date below.
     */
    private long serverUpdatedTime;
    /**
     * The money fields here and below are doubles and are carried as they are, with no rounding
     * done in this class.
     */
    private double paymentAmt;
    private long orgId;
    private int linkType;
    private double invPayable;
    private long deviceCreateDate;
    private double amount;
    private int rejectedFor;

    public double getAmount() {
        return amount;
    }

    public long getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    public double getInvPayable() {
        return invPayable;
    }

    public int getLinkType() {
        return linkType;
    }

    public long getOrgId() {
        return orgId;
    }

    public double getPaymentAmt() {
        return paymentAmt;
    }

    public int getRejectedFor() {
        return rejectedFor;
    }

    public long getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public int getTransactionLinkType() {
        return transactionLinkType;
    }

    public String getUniqueKeyClientAccountEntity() {
        return uniqueKeyClientAccountEntity;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyFKPaymentEntity() {
        return uniqueKeyFKPaymentEntity;
    }

    /**
     * A null key removes nothing from the controller's pending list, so that id is requested
     * again.
     */
    public String getUniqueKeyLink() {
        return uniqueKeyLink;
    }

    public String getUniqueKeyLinkWithAccountEntity() {
        return uniqueKeyLinkWithAccountEntity;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDeviceCreateDate(long deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setInvPayable(double invPayable) {
        this.invPayable = invPayable;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPaymentAmt(double paymentAmt) {
        this.paymentAmt = paymentAmt;
    }

    public void setRejectedFor(int rejectedFor) {
    }

    public void setServerUpdatedTime(long serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTransactionLinkType(int transactionLinkType) {
        this.transactionLinkType = transactionLinkType;
    }

    public void setUniqueKeyClientAccountEntity(String uniqueKeyClientAccountEntity) {
        this.uniqueKeyClientAccountEntity = uniqueKeyClientAccountEntity;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyFKPaymentEntity(String uniqueKeyFKPaymentEntity) {
        this.uniqueKeyFKPaymentEntity = uniqueKeyFKPaymentEntity;
    }

    public void setUniqueKeyLink(String uniqueKeyLink) {
        this.uniqueKeyLink = uniqueKeyLink;
    }

    public void setUniqueKeyLinkWithAccountEntity(String uniqueKeyLinkWithAccountEntity) {
        this.uniqueKeyLinkWithAccountEntity = uniqueKeyLinkWithAccountEntity;
    }
}
