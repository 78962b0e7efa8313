/*
 * Holds one link record: an amount tied to a payment entity key and several other keys, two type
 * codes, a separate full payment amount, integer flags, the organisation id and two dates. Every
 * member is a plain getter or setter with no checks or derived values. The explicit no-argument
 * constructor creates instances that start with zeros and nulls.
 */
package com.cydanex.bookkeeping.database.entities;

import java.util.Date;

public class LinkWithPaymentEntity {
    private String uniqueKeyLink;
    private String uniqueKeyFKPaymentEntity;
    private double amount;
    private int linkType;
    private int pushFlag;
    private int enable;
    private long orgId;
    private Date deviceCreateDate;
    private Date serverModifiedDate;

    public double getAmount() {
        return amount;
    }

    public Date getDeviceCreateDate() {
        return deviceCreateDate;
    }

    public int getEnable() {
        return enable;
    }

    /**
     * Backed by a field declared further down. Java lets fields sit anywhere in the class body, so
     * several fields of this class appear after the getters that return them.
     */
    public double getFullPaymentAmount() {
        return fullPaymentAmount;
    }

    public int getLinkType() {
        return linkType;
    }

    /**
     * Held as an int, unlike the long orgId, so its range is that of int.
     */
    public int getLinkWithPaymentId() {
        return linkWithPaymentId;
    }

    public long getOrgId() {
        return orgId;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    public Date getServerModifiedDate() {
        return serverModifiedDate;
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

    public String getUniqueKeyLink() {
        return uniqueKeyLink;
    }

    public String getUniqueKeyLinkWithAccountEntity() {
        return uniqueKeyLinkWithAccountEntity;
    }

    /**
     * Independent of amount: nothing in this class relates the two or checks one against the
     * other.
     */
    private double fullPaymentAmount;
    private int transactionLinkType;

    private String uniqueKeyClientAccountEntity;
    private String  uniqueKeyLinkWithAccountEntity;
    private int linkWithPaymentId;

    /**
     * Leaves the doubles at 0.0, the ints and orgId at 0, and every key and date null.
     */
    public LinkWithPaymentEntity() {
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDeviceCreateDate(Date deviceCreateDate) {
        this.deviceCreateDate = deviceCreateDate;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setFullPaymentAmount(double fullPaymentAmount) {
        this.fullPaymentAmount = fullPaymentAmount;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkWithPaymentId(int linkWithPaymentId) {
        this.linkWithPaymentId = linkWithPaymentId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setServerModifiedDate(Date serverModifiedDate) {
        this.serverModifiedDate = serverModifiedDate;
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

    /**
     * Declared after its getter and setter at the end of the class; its position has no effect on
     * how it is used.
     */
    private String uniqueKeyFKLedger;
}
