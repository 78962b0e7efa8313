/*
 * Mutable holder for one receipt record, with every private field exposed through a getter and
 * setter pair that only returns or assigns the value, so there is no validation and no derived
 * state. Besides the numeric local id, it carries a string key for the receipt itself and three
 * more keys whose names refer to a client, a payment and an account, which let callers link
 * records by key. The class is Serializable, and clone gives a field-by-field copy.
 */
package com.cydanex.bookkeeping.database.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * Entity class for Receipt Table.
 */
public class ReceiptEntity implements Serializable, Cloneable {

    /**
     * Starts at 0 and stays 0 until setLocalReceiptId is called; nothing in the class assigns it.
     */
    private long localReceiptId;
    private String receiptNo;
    private String clientName;
    private String description;
    /**
     * Held as an int rather than a boolean, and no range is checked, so any int set here is
     * returned unchanged by getEnabled.
     */
    private int enabled;
    /**
     * All Date fields start as null. Getters return the stored instance itself, so a caller that
     * mutates the returned Date changes this object's state.
     */
    private Date modifiedDate;
    private Date deviceCreatedDate;
    private Date serverUpdatedTime;
    private long orgId;
    /**
     * Plain int with no range check. It defaults to 0 when the object is created.
     */
    private int pushFlag;
    private Date createDate;
    /**
     * Kept as a double, so totals carry binary floating-point rounding; for example, 0.1 + 0.2
     * sums to 0.30000000000000004.
     */
    private double total;
    private String uniqueKeyReceipt;
    private String uniqueKeyFKClient;
    private String uniqueKeyFKPayment;
    private String uniqueKeyFKAccount;


    /**
     * Object.clone makes a shallow copy, so the clone shares the same Date instances as the
     * original. Calling setTime on a date from either object therefore shows in both. Strings are
     * shared too, but they are immutable, and replacing any field through a setter affects only
     * that one object.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



    public String getClientName() {
        return clientName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public Date getDeviceCreatedDate() {
        return deviceCreatedDate;
    }

    public int getEnabled() {
        return enabled;
    }

    public long getLocalReceiptId() {
        return localReceiptId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public Date getServerUpdatedTime() {
        return serverUpdatedTime;
    }

    public double getTotal() {
        return total;
    }

    public String getUniqueKeyFKAccount() {
        return uniqueKeyFKAccount;
    }

    public String getUniqueKeyFKClient() {
        return uniqueKeyFKClient;
    }

    public String getUniqueKeyFKPayment() {
        return uniqueKeyFKPayment;
    }

    public String getUniqueKeyReceipt() {
        return uniqueKeyReceipt;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceCreatedDate(Date deviceCreatedDate) {
        this.deviceCreatedDate = deviceCreatedDate;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setLocalReceiptId(long localReceiptId) {
        this.localReceiptId = localReceiptId;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setServerUpdatedTime(Date serverUpdatedTime) {
        this.serverUpdatedTime = serverUpdatedTime;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setUniqueKeyFKAccount(String uniqueKeyFKAccount) {
        this.uniqueKeyFKAccount = uniqueKeyFKAccount;
    }

    public void setUniqueKeyFKClient(String uniqueKeyFKClient) {
        this.uniqueKeyFKClient = uniqueKeyFKClient;
    }

    public void setUniqueKeyFKPayment(String uniqueKeyFKPayment) {
        this.uniqueKeyFKPayment = uniqueKeyFKPayment;
    }

    public void setUniqueKeyReceipt(String uniqueKeyReceipt) {
        this.uniqueKeyReceipt = uniqueKeyReceipt;
    }



}
