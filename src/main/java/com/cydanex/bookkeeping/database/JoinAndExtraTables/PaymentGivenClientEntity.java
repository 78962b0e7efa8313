/*
 * Plain mutable holder for a payment-given record linked to a client, a ledger and an
 * organization, filled and read only through its setters and getters. Nothing is derived or
 * validated; strings and dates start null and numbers start at zero until set.
 */
package com.cydanex.bookkeeping.database.JoinAndExtraTables;

import java.util.Date;

/**
 * Unlike PaymentClientEntity and PaymentAvailableEntity, it does not implement Serializable, so
 * writing an instance with ObjectOutputStream throws NotSerializableException.
 */
public class PaymentGivenClientEntity {

    /**
     * Held as a double, so amounts carry floating-point rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double amount;
    private int clientType;
    /**
     * createdDate and deviceCreatedDate are separate fields with separate accessors, so setting
     * one leaves the other unchanged.
     */
    private Date createdDate;
    private Date deviceCreatedDate;
    private String orgName;
    private long orgId;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKLedger;
    private String uniqueKeyPaymentGiven;
    /**
     * Holds the Date reference passed to setServerModifyDate, not a copy of it.
     */
    private Date serverModifyDate;
    private int pushFlag;
    /**
     * Stored as a single String, and any structure inside it is left to the code that writes and
     * reads it.
     */
    private String paymentAccountsDone;

    public double getAmount() {
        return amount;
    }

    public int getClientType() {
        return clientType;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPaymentAccountsDone() {
        return paymentAccountsDone;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifyDate() {
        return serverModifyDate;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKLedger() {
        return uniqueKeyFKLedger;
    }

    public String getUniqueKeyPaymentGiven() {
        return uniqueKeyPaymentGiven;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPaymentAccountsDone(String paymentAccountsDone) {
        this.paymentAccountsDone = paymentAccountsDone;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifyDate(Date serverModifyDate) {
        this.serverModifyDate = serverModifyDate;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKLedger(String uniqueKeyFKLedger) {
        this.uniqueKeyFKLedger = uniqueKeyFKLedger;
    }

    public void setUniqueKeyPaymentGiven(String uniqueKeyPaymentGiven) {
        this.uniqueKeyPaymentGiven = uniqueKeyPaymentGiven;
    }
}
